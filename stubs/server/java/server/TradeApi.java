package server;

/** Stand-in server URLs for trade password, account, received orders and direct purchase. */
public class TradeApi implements StandInServer.Routes {

    @Override
    public void register(StandInServer s) {
    }
}
