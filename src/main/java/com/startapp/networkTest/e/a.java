package com.startapp.networkTest.e;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.ByteBuffer;

/**
 * An SNTP client: one request to a server's port 123.
 */
public final class a {
    private long time;

    /** Asks host; true when a valid answer came, whose time a() then returns. */
    public final boolean a(String host) {
        try (DatagramSocket socket = new DatagramSocket()) {
            // A lost answer makes receive throw SocketTimeoutException, an IOException, after 5 s,
            // so a(host) gives false.
            socket.setSoTimeout(5000);
            ByteBuffer packet = ByteBuffer.allocate(48);
            packet.put(0, (byte) 0x23); // version 4, mode 3 (client)
            long nonce = System.nanoTime();
            packet.putLong(40, nonce); // the server echoes it as the originate timestamp
            long sent = System.currentTimeMillis();
            socket.send(new DatagramPacket(packet.array(), 48, InetAddress.getByName(host), 123));
            // The answer lands in the same array, so the packet reads below see the server's
            // bytes.
            DatagramPacket answer = new DatagramPacket(packet.array(), 48);
            socket.receive(answer);
            long received = System.currentTimeMillis();
            int stratum = packet.get(1) & 0xff;
            // Rejected: short answers, a mode other than 4 (server), leap bits 11 (server
            // unsynchronized), stratum outside 1-15, or an originate time that is not our nonce.
            if (answer.getLength() < 48 || (packet.get(0) & 7) != 4 || (packet.get(0) & 0xc0) == 0xc0
                    || stratum < 1 || stratum > 15 || packet.getLong(24) != nonce) {
                return false;
            }
            // The server's clock at the answer's arrival: its offset is the mean of the two legs.
            time = received + ((millis(packet, 32) - sent) + (millis(packet, 40) - received)) / 2;
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public final long a() {
        return time;
    }

    /** An NTP timestamp (seconds since 1900 and a 32-bit fraction) in ms since 1970. */
    private static long millis(ByteBuffer packet, int at) {
        // Masked to read unsigned; 2208988800 s lie between 1900 and 1970. Fraction 0x80000000
        // gives 500 ms, and fraction * 1000 stays below 2^42.
        long seconds = packet.getInt(at) & 0xffffffffL;
        long fraction = packet.getInt(at + 4) & 0xffffffffL;
        return (seconds - 2208988800L) * 1000 + (fraction * 1000 >>> 32);
    }
}
