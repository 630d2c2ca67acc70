/*
 * Subclasses supply the addresses, names, credentials, subject and HTML body. send() assembles
 * them into a Commons Email HtmlEmail, delivers it over SMTP, and reports the outcome as a
 * boolean.
 */
package com.qw.linkent.purchase.utils;

import org.apache.commons.mail.HtmlEmail;

public abstract class EmailSender {

    public abstract String senderName();

    public abstract String senderAddress();

    public abstract String getterName();

    public abstract String getterAddress();

    public abstract String subject();

    public abstract String htmlMessage();

    public abstract String username();

    public abstract String password();

    public boolean send() {
        String smtpHost = "smtp." + senderAddress().split("@")[1];
        try {
            HtmlEmail email = new HtmlEmail();
            // The purchase.smtp setting ("host:port") points the mail at another server, e.g. the stand-in.
            String smtp = System.getProperty("purchase.smtp", smtpHost + ":25");
            // The setting is split at its last colon, so "localhost:2525" gives host "localhost"
            // and port 2525. A non-numeric port throws NumberFormatException, which the catch
            // below turns into false.
            email.setHostName(smtp.substring(0, smtp.lastIndexOf(':')));
            email.setSmtpPort(Integer.parseInt(smtp.substring(smtp.lastIndexOf(':') + 1)));
            email.setCharset("gbk");
            email.addTo(getterAddress(),
                    getterName());
            email.setFrom(senderAddress(),
                    senderName());

            email.setAuthentication(username(),
                    password());

            email.setSubject(subject());
            email.setHtmlMsg(htmlMessage());
            email.send();
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
