// Stand-in for Fabric API's client sending: encodes, decodes and hands the payload to the server's receiver.
package net.fabricmc.fabric.api.client.networking.v1;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_310;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public final class ClientPlayNetworking {
    @SuppressWarnings("unchecked")
    public static void send(class_8710 payload) {
        class_9139<class_9129, class_8710> codec = PayloadTypeRegistry.playC2S().codec(payload.method_56479());
        class_9129 buf = new class_9129();
        codec.encode(buf, payload);
        var receiver = (ServerPlayNetworking.PlayPayloadHandler<class_8710>) ServerPlayNetworking.RECEIVERS.get(payload.method_56479());
        class_310 client = class_310.method_1551();
        // Received at once inside send in this stub; Fabric API sends it over the connection.
        if (receiver != null) receiver.receive(codec.decode(buf), new ServerPlayNetworking.Context(client.serverPlayer, client.server));
    }
}
