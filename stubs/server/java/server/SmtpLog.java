/*
 * Stand-in for the mail servers the app sends e-mail through (utils.EmailSender, SMTP): a tiny SMTP
 * listener on loopback that accepts every message and writes it to the stand-in's log (and keeps it in
 * db key `smtpMails` {from, to, subject, text}), so a person trying the app reads the mail there.
 * The app reaches it through the purchase.smtp setting ("host:port").
 */
package server;

import com.alibaba.fastjson.JSONObject;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

import javax.mail.Multipart;
import javax.mail.Part;
import javax.mail.Session;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

public class SmtpLog {

    /** Listens on purchase.smtp's port, or on a free one which it then names in purchase.smtp. */
    static void start(final StandInServer s) throws Exception {
        String smtp = System.getProperty("purchase.smtp");
        final ServerSocket server = new ServerSocket(smtp == null ? 0 : Integer.parseInt(smtp.substring(smtp.lastIndexOf(':') + 1)),
                50, InetAddress.getByName("127.0.0.1"));
        if (smtp == null) {
            System.setProperty("purchase.smtp", "127.0.0.1:" + server.getLocalPort());
        }
        s.log("mail (SMTP) on 127.0.0.1:" + server.getLocalPort());
        Thread t = new Thread(() -> {
            while (true) {
                try (Socket socket = server.accept()) {
                    session(s, socket);
                } catch (Exception e) {
                    s.log("mail failed: " + e);
                }
            }
        }, "stand-in smtp");
        t.setDaemon(true);
        t.start();
    }

    private static void session(StandInServer s, Socket socket) throws Exception {
        BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.ISO_8859_1));
        OutputStream raw = socket.getOutputStream();
        PrintWriter out = new PrintWriter(raw, true);
        out.print("220 stand-in\r\n");
        out.flush();
        for (String line; (line = in.readLine()) != null; ) {
            String cmd = line.toUpperCase();
            if (cmd.startsWith("DATA")) {
                out.print("354 end with .\r\n");
                out.flush();
                StringBuilder data = new StringBuilder();
                for (String l; (l = in.readLine()) != null && !l.equals("."); ) {
                    data.append(l.startsWith(".") ? l.substring(1) : l).append("\r\n");
                }
                received(s, data.toString().getBytes(StandardCharsets.ISO_8859_1));
                out.print("250 queued\r\n");
            } else if (cmd.startsWith("QUIT")) {
                out.print("221 bye\r\n");
                out.flush();
                return;
            } else if (cmd.startsWith("EHLO") || cmd.startsWith("HELO")) {
                // EHLO gets a single 250 line that names no extensions, so a client sees no AUTH,
                // STARTTLS or SIZE offered, and it gets the same answer as for HELO.
                out.print("250 stand-in\r\n");
            } else {
                // Every other command gets 250, including unknown commands, RCPT before MAIL and
                // RSET; an SMTP server answers a command it does not recognize with an error code
                // such as 500 instead.
                out.print("250 ok\r\n");
            }
            out.flush();
        }
    }

    private static void received(StandInServer s, byte[] data) throws Exception {
        MimeMessage m = new MimeMessage(Session.getInstance(new Properties()), new ByteArrayInputStream(data));
        JSONObject mail = new JSONObject().fluentPut("from", ((InternetAddress) m.getFrom()[0]).toUnicodeString())
                .fluentPut("to", ((InternetAddress) m.getAllRecipients()[0]).toUnicodeString()).fluentPut("subject", m.getSubject())
                .fluentPut("text", text(m).replaceAll("<[^>]*>", " ").replaceAll("\\s+", " ").trim());
        synchronized (s) {
            s.list("smtpMails").add(mail);
        }
        s.log("mail " + mail);
    }

    private static String text(Part p) throws Exception {
        if (p.getContent() instanceof Multipart) {
            StringBuilder b = new StringBuilder();
            Multipart mp = (Multipart) p.getContent();
            for (int i = 0; i < mp.getCount(); i++) {
                b.append(text(mp.getBodyPart(i)));
            }
            return b.toString();
        }
        return p.isMimeType("text/*") ? String.valueOf(p.getContent()) : "";
    }
}
