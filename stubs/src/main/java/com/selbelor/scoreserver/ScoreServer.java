package com.selbelor.scoreserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.Hashtable;
import java.util.Vector;

import javax.imageio.ImageIO;

/**
 * Stand-in for the game's web server (games.example): the top ten scores and the country flags. It runs on this
 * machine and the emulator reaches it as its HTTP proxy (-Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=PORT), so the
 * game's URLs stay as they are. It keeps the scores it is sent, per game code, in memory.
 *
 * /score/TopTenScore.aspx with Name, Country and Score stores the score and answers the top ten as
 * name#country#score#&lt;br/&gt; rows; without them it answers them as name#country#score&lt;br/&gt; rows.
 * /CountryFlag/Getflag.aspx?country=C answers the URL of C's flag on this server, and that URL a blank PNG.
 *
 * It is Java SE code, not part of the MIDlet: it runs beside the emulator (main) or in the tests (start).
 */
public class ScoreServer {

    // Per game code, a Vector of {name, country, score} rows, the highest score first
    private Hashtable mScores = new Hashtable();

    /**
     * Starts the server on the port of this machine, 0 for any free one; the caller stops it
     */
    public static HttpServer start(int aPort) throws IOException {
        final ScoreServer site = new ScoreServer();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", aPort), 0);
        server.createContext("/score/TopTenScore.aspx", new HttpHandler() {
            public void handle(HttpExchange aExchange) throws IOException {
                site.TopTen(aExchange);
            }
        });
        server.createContext("/CountryFlag/Getflag.aspx", new HttpHandler() {
            public void handle(HttpExchange aExchange) throws IOException {
                site.FlagUrl(aExchange);
            }
        });
        server.createContext("/CountryFlag/flags/", new HttpHandler() {
            public void handle(HttpExchange aExchange) throws IOException {
                site.Flag(aExchange);
            }
        });
        server.start();
        return server;
    }

    public static void main(String[] aArgs) throws IOException {
        HttpServer server = start(Integer.parseInt(aArgs[0]));
        System.out.println("score server stand-in on 127.0.0.1:" + server.getAddress().getPort());
    }

    /**
     * @return the query's parameters by lower case name
     */
    private static Hashtable GetParameters(HttpExchange aExchange) throws IOException {
        Hashtable parameters = new Hashtable();
        String query = aExchange.getRequestURI().getRawQuery();
        if (query != null) {
            String[] pairs = query.split("&");
            for (int i = 0; i < pairs.length; i++) {
                int equals = pairs[i].indexOf('=');
                if (equals > 0) {
                    parameters.put(pairs[i].substring(0, equals).toLowerCase(),
                            URLDecoder.decode(pairs[i].substring(equals + 1), "UTF-8"));
                }
            }
        }
        return parameters;
    }

    private void TopTen(HttpExchange aExchange) throws IOException {
        Hashtable query = GetParameters(aExchange);
        String name = (String) query.get("name");
        String country = (String) query.get("country");
        String score = (String) query.get("score");
        boolean isPosted = name != null && country != null && score != null;
        String gameCode = String.valueOf(query.get("gamecode"));
        StringBuffer body = new StringBuffer();
        synchronized (mScores) {
            Vector rows = (Vector) mScores.get(gameCode);
            if (rows == null) {
                rows = new Vector();
                mScores.put(gameCode, rows);
            }
            if (isPosted) {
                int value = Integer.parseInt(score);
                int place = 0;
                while (place < rows.size() && Integer.parseInt(((String[]) rows.elementAt(place))[2]) >= value) {
                    place++;
                }
                rows.insertElementAt(new String[]{name, country, score}, place);
            }
            int count = query.containsKey("ecount") ? Integer.parseInt((String) query.get("ecount")) : 10;
            boolean isAscending = "asc".equalsIgnoreCase((String) query.get("order"));
            for (int i = 0; i < count && i < rows.size(); i++) {
                String[] row = (String[]) rows.elementAt(isAscending ? rows.size() - 1 - i : i);
                body.append(row[0]).append('#').append(row[1]).append('#').append(row[2]);
                body.append(isPosted ? "#<br/>" : "<br/>");
            }
        }
        Send(aExchange, "text/html", body.toString().getBytes("UTF-8"));
    }

    private void FlagUrl(HttpExchange aExchange) throws IOException {
        String country = (String) GetParameters(aExchange).get("country");
        String host = aExchange.getRequestHeaders().getFirst("Host");
        Send(aExchange, "text/html", ("http://" + host + "/CountryFlag/flags/" + country + ".png").getBytes("UTF-8"));
    }

    /**
     * A blank flag, of one colour per country
     */
    private void Flag(HttpExchange aExchange) throws IOException {
        BufferedImage image = new BufferedImage(30, 20, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(aExchange.getRequestURI().getPath().hashCode() & 0xFFFFFF));
        g.fillRect(0, 0, 30, 20);
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        Send(aExchange, "image/png", png.toByteArray());
    }

    private static void Send(HttpExchange aExchange, String aType, byte[] aBody) throws IOException {
        aExchange.getResponseHeaders().set("Content-Type", aType);
        aExchange.sendResponseHeaders(200, aBody.length);
        OutputStream out = aExchange.getResponseBody();
        try {
            out.write(aBody);
        } finally {
            out.close();
        }
    }
}
