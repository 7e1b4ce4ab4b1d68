/*
 * Runs a small NanoHTTPD web server on the first free port from 9978 up, and turns each request
 * carrying a "word" parameter into a launch of SearchActivity with that word as its "title" extra.
 * The single manager comes from instance(); startServer and stopServer are synchronized on it, so
 * the server field is set or cleared by one thread at a time. getAddress builds the page address
 * from the port the server got, with either loopback or the device's first LAN IPv4 address.
 */
package com.github.tvbox.osc.server;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.github.tvbox.osc.base.App;
import com.github.tvbox.osc.ui.activity.SearchActivity;
import com.obnerel.commonsurport.L;
import com.obnerel.commonsurport.util.NullUtil;

import java.io.IOException;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

import fi.iki.elonen.NanoHTTPD;

/**
 * The remote-control web server: a phone or computer on the same network opens its page and
 * sends a search word, which opens the search screen on this device.
 */
public class ControlManager {
    /**
     * The reply to every request: a form whose GET submit to "/" sends the typed text as the
     * "word" parameter that serve reads.
     */
    private static final String PAGE = "<html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
            + "<title>遥控</title></head><body><form action=\"/\"><input name=\"word\" placeholder=\"输入影片名\">"
            + "<button type=\"submit\">搜索</button></form></body></html>";
    private static ControlManager manager;
    private RemoteServer server;
    /**
     * Stays 9978 until a server starts on another port; getAddress reads it.
     */
    private int port = 9978;

    public static synchronized ControlManager instance() {
        if (manager == null) {
            manager = new ControlManager();
        }
        return manager;
    }

    public synchronized void startServer() {
        // A second call while running keeps the current server, so two servers are never started.
        if (server != null) {
            return;
        }
        // 9978 may be taken by another app: try the next ports.
        for (int p = 9978; p < 9999; p++) {
            // Tries ports 9978 to 9998, 21 in all; start throws IOException when the port can't be
            // bound, and if every try fails, server stays null and port keeps its old value.
            RemoteServer s = new RemoteServer(p);
            try {
                s.start();
                server = s;
                port = p;
                L.d("remote server on port " + p);
                return;
            } catch (IOException e) {
                L.d("port " + p + " taken: " + e);
            }
        }
    }

    public synchronized void stopServer() {
        if (server != null) {
            server.stop();
            server = null;
        }
    }

    public String getAddress(boolean local) {
        return "http://" + (local ? "127.0.0.1" : lanIp()) + ":" + port + "/";
    }

    private static String lanIp() {
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress a : Collections.list(ni.getInetAddresses())) {
                    if (a instanceof Inet4Address && !a.isLoopbackAddress()) {
                        return a.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            L.e(e);
        }
        return "127.0.0.1";
    }

    private static class RemoteServer extends NanoHTTPD {
        RemoteServer(int port) {
            super(port);
        }

        @Override
        public Response serve(IHTTPSession session) {
            // serve runs on a NanoHTTPD worker thread for each request; a request without a word,
            // such as the first page load, only gets the form.
            String word = session.getParms().get("word");
            if (!NullUtil.isNull(word)) {
                Intent intent = new Intent(App.getInstance(), SearchActivity.class);
                intent.putExtra("title", word.trim());
                // NEW_TASK is needed to start an activity from the Application context; CLEAR_TOP
                // brings an open SearchActivity back as a new instance, so the new title is
                // searched.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // Posted so the launch happens on the main thread rather than the server's worker
                // thread.
                new Handler(Looper.getMainLooper()).post(() -> App.getInstance().startActivity(intent));
            }
            return newFixedLengthResponse(PAGE);
        }
    }
}
