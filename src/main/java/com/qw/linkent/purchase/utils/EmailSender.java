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
            email.setHostName(smtpHost);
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
