package server;

/** Stand-in server URLs for SLAs, their groups, indicators and penalty rules. */
public class SlaApi implements StandInServer.Routes {

    @Override
    public void register(StandInServer s) {
    }
}
