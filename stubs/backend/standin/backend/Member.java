/*
 * Stand-in for the app's servers (REST, socket.io, gRPC), which cannot be had on this machine.
 * A member (driver) of the stand-in back-end.
 */
package standin.backend;

import com.google.gson.JsonObject;

/**
 * A driver known to the back-end. {@link #info} is the member record in the shape the app's
 * {@code com.quarano.rydedriver.model.User} is read from ("MemberInfo" of member/detail). It is
 * guarded by the {@link State} lock: handlers run under it; other threads use {@link #infoCopy()}.
 */
public final class Member {
    public final int id;
    public final String uuid;
    final JsonObject info;
    private final State state;
    /** The token of the member's latest session. */
    volatile String token;
    /** Availability, declarations, earnings, banners and bonuses (HomeArea), under the State lock. */
    final HomeArea.Home home = new HomeArea.Home();
    /** Support tickets and help-desk sign-ins (HelpArea), under the State lock. */
    final HelpArea.Help help = new HelpArea.Help();
    /** Statements sent, riders' reviews, cancellations and hand-over photos (TripArea), under the State lock. */
    final TripArea.History history = new TripArea.History();
    /** Linked Facebook / Google accounts, suspension, a number change, the Firebase token (AuthArea), under the State lock. */
    final AuthArea.Auth auth = new AuthArea.Auth();
    /** Transactions, bank account, cards and the billing stand-in's answer (WalletArea), under the State lock. */
    final WalletArea.Wallet wallet = new WalletArea.Wallet();
    /** Documents, vehicle, licences, personal details, settings and verification (ProfileArea), under the State lock. */
    final ProfileArea.Profile profile = new ProfileArea.Profile();

    Member(State state, int id, String uuid, JsonObject info) {
        this.state = state;
        this.id = id;
        this.uuid = uuid;
        this.info = info;
    }

    /** The id as the app holds it (a string in User.id). */
    public String idString() {
        return String.valueOf(id);
    }

    public String token() {
        return token;
    }

    /** The live record, to be read or changed under the State lock (inside a handler). */
    public JsonObject info() {
        return info;
    }

    public JsonObject infoCopy() {
        synchronized (state) {
            return info.deepCopy();
        }
    }

    public String field(String name) {
        synchronized (state) {
            return info.has(name) && !info.get(name).isJsonNull() ? info.get(name).getAsString() : null;
        }
    }
}
