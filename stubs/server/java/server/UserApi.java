package server;

/** Stand-in server URLs for company users, join requests, groups, roles and duties. */
public class UserApi implements StandInServer.Routes {

    @Override
    public void register(StandInServer s) {
    }
}
