/*
 * Stand-in for the app's servers (REST, socket.io, gRPC), which cannot be had on this machine.
 * The Help area of the stand-in back-end: help and support tickets.
 */
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import standin.backend.Router.Access;
import standin.backend.Router.Base;

/**
 * MS rydeHelp/topics (what a trip's ticket can be about, with its form), MS rydeHelp/tickets,
 * rydeHelp/ticket (create, read), rydeHelp/ticket/message and rydeHelp/ticket/media (the
 * conversation), the photos of the tickets, and HUB help/auth with the help-desk page it signs the
 * driver into. The verbs play the support team: answer or close a ticket (the driver is pushed,
 * type 1000), and list the tickets.
 */
final class HelpArea implements Area {

    /** What the back-end keeps per driver for this area ({@link Member#help}). */
    static final class Help {
        final List<Ticket> tickets = new ArrayList<>();
        /** The token of the last help-desk sign-in (HUB help/auth), or null. */
        String deskToken;
    }

    /** One support ticket; its messages are in the app's HelpMessageModel shape. */
    static final class Ticket {
        final int id;
        final int tripId;
        final String topicId;
        final String title;
        final long createdOn;
        /** The trip's start (epoch seconds), 0 without a trip. */
        final long rideStartTime;
        String status = "OPEN";
        /** Support wrote something the driver has not read yet. */
        boolean userUnread;
        final List<JsonObject> messages = new ArrayList<>();
        /** Photo file name to bytes. */
        final Map<String, byte[]> photos = new LinkedHashMap<>();

        Ticket(int id, int tripId, String topicId, String title, long createdOn, long rideStartTime) {
            this.id = id;
            this.tripId = tripId;
            this.topicId = topicId;
            this.title = title;
            this.createdOn = createdOn;
            this.rideStartTime = rideStartTime;
        }

        boolean isOpen() {
            return "OPEN".equals(status);
        }

        long lastActivity() {
            return messages.isEmpty() ? createdOn : messages.get(messages.size() - 1).get("updatedOn").getAsLong();
        }
    }

    /** Open tickets one trip may have at a time. */
    static final int OPEN_TICKETS_PER_TRIP = 2;
    private static final int FIRST_TICKET_ID = 7001;
    private static final String SUPPORT_NAME = "Support";
    /** Ticket topics: id, title, content, attachments allowed, form fields (key, title, placeholder). */
    private static final String TOPICS = "["
            + "{\"topicId\":\"1\",\"topicTitle\":\"Report an accident\",\"topicContent\":\"Tell us what happened and add photos of the damage.\","
            + "\"noOfAttachments\":3,\"formData\":[{\"inputKey\":\"description\",\"inputTitle\":\"What happened?\",\"inputPlaceholder\":\"\"}]},"
            + "{\"topicId\":\"2\",\"topicTitle\":\"Fare or payment issue\",\"topicContent\":\"Tell us what is wrong with the fare.\","
            + "\"noOfAttachments\":1,\"formData\":[{\"inputKey\":\"description\",\"inputTitle\":\"What is wrong?\",\"inputPlaceholder\":\"\"},"
            + "{\"inputKey\":\"amount\",\"inputTitle\":\"Expected fare\",\"inputPlaceholder\":\"e.g. 12.50\"}]},"
            + "{\"topicId\":\"3\",\"topicTitle\":\"Rider behaviour\",\"topicContent\":\"Tell us about the rider's behaviour.\","
            + "\"noOfAttachments\":0,\"formData\":[{\"inputKey\":\"description\",\"inputTitle\":\"What happened?\",\"inputPlaceholder\":\"\"}]}"
            + "]";

    private final SecureRandom random = new SecureRandom();

    @Override
    public void register(Router r) {
        StandInBackend backend = r.backend();
        State state = r.state();

        // TripAcceptedFragment, TripCompletedFragment, TripDetailsCompletedFragment: the topics of a trip's help.
        r.get(Base.MS, "rydeHelp/topics", Access.MEMBER, call -> {
            Reply refused = refuseTrip(state, call, call.intParam("jobId", -1));
            if (refused != null) return refused;
            return Reply.data(topics());
        });

        // RydeHelpFragment / RydeHelpTicketsFragment: the latest three, and all open and closed.
        r.get(Base.MS, "rydeHelp/tickets", Access.MEMBER, call -> {
            List<Ticket> tickets = new ArrayList<>(call.member.help.tickets);
            tickets.sort((a, b) -> Long.compare(b.lastActivity(), a.lastActivity()));
            JsonArray latest = new JsonArray();
            JsonArray open = new JsonArray();
            JsonArray closed = new JsonArray();
            for (Ticket ticket : tickets) {
                if (latest.size() < 3) latest.add(ticketJson(ticket));
                (ticket.isOpen() ? open : closed).add(ticketJson(ticket));
            }
            JsonObject all = new JsonObject();
            all.add("openTickets", open);
            all.add("closedTickets", closed);
            JsonObject data = new JsonObject();
            data.add("latestTickets", latest);
            data.add("allTickets", all);
            return Reply.data(data);
        });

        // RydeHelpCreateTicketFragment: the form's answers (keyed by the topic's input keys).
        r.post(Base.MS, "rydeHelp/ticket", Access.MEMBER, call -> {
            Member driver = call.member;
            JsonObject topic = topic(call.param("topicId"));
            if (topic == null) return Reply.error(422, "Invalid request", "Unknown help topic.");
            int tripId = call.intParam("tripId", -1);
            Reply refused = refuseTrip(state, call, tripId);
            if (refused != null) return refused;
            String description = call.param("description");
            if (description == null || description.trim().isEmpty()) {
                return Reply.error(422, "Missing details", "Please tell us what happened.");
            }
            JsonObject result = new JsonObject();
            int openForTrip = 0;
            for (Ticket ticket : driver.help.tickets) {
                if (ticket.tripId != tripId || !ticket.isOpen()) continue;
                if (ticket.topicId.equals(topic.get("topicId").getAsString())) {
                    result.addProperty("ticketId", String.valueOf(ticket.id));
                    result.addProperty("msg", "You already have an open ticket about this trip. We will show it to you.");
                    result.addProperty("isAlreadyExists", true);
                    return Reply.data(result);
                }
                openForTrip++;
            }
            if (openForTrip >= OPEN_TICKETS_PER_TRIP) {
                result.addProperty("msg", "This trip already has " + OPEN_TICKETS_PER_TRIP
                        + " open tickets. Our support team will get back to you on those first.");
                result.addProperty("isLimitReached", true);
                return Reply.data(result);
            }
            long now = now();
            Ticket ticket = new Ticket(nextTicketId(state), tripId, topic.get("topicId").getAsString(),
                    topic.get("topicTitle").getAsString(), now, tripStart(state.trip(tripId)));
            StringBuilder text = new StringBuilder();
            for (com.google.gson.JsonElement field : topic.getAsJsonArray("formData")) {
                String key = field.getAsJsonObject().get("inputKey").getAsString();
                String value = call.param(key);
                if (value == null || value.trim().isEmpty()) continue;
                if (text.length() > 0) text.append('\n');
                text.append(field.getAsJsonObject().get("inputTitle").getAsString()).append(' ').append(value.trim());
            }
            ticket.messages.add(message(false, text.toString(), driver.field("first_name"), driver.id, now));
            driver.help.tickets.add(ticket);
            result.addProperty("ticketId", String.valueOf(ticket.id));
            result.addProperty("msg", "Your ticket #" + ticket.id + " has been sent. Our support team will reply to you here.");
            return Reply.data(result);
        });

        // RydeHelpTicketDetailsFragment (and the create screen for an existing ticket): the ticket
        // with its messages, oldest first; lastMsg > 0 gives only those before it. Reading it marks
        // it read.
        r.get(Base.MS, "rydeHelp/ticket", Access.MEMBER, call -> {
            Ticket ticket = ticket(call.member, call.param("ticketId"));
            if (ticket == null) return Reply.error(404, "Ticket not found", "There is no such ticket.");
            long before = (long) Double.parseDouble(call.param("lastMsg") == null ? "0" : call.param("lastMsg"));
            JsonObject data = ticketJson(ticket);
            JsonArray messages = new JsonArray();
            for (JsonObject m : ticket.messages) {
                if (before <= 0 || m.get("updatedOn").getAsLong() < before) messages.add(m.deepCopy());
            }
            data.add("messages", messages);
            ticket.userUnread = false;
            return Reply.data(data);
        });

        r.post(Base.MS, "rydeHelp/ticket/message", Access.MEMBER, call -> {
            Ticket ticket = ticket(call.member, call.param("ticketId"));
            Reply refused = refuseWrite(ticket);
            if (refused != null) return refused;
            String text = call.param("message");
            if (text == null || text.trim().isEmpty()) return Reply.error(422, "Invalid request", "The message is empty.");
            JsonObject message = message(false, text.trim(), call.member.field("first_name"), call.member.id, now());
            ticket.messages.add(message);
            return Reply.data(message.deepCopy());
        });

        // A photo of the ticket (multipart, one file); the message carries the photo's address.
        r.post(Base.MS, "rydeHelp/ticket/media", Access.MEMBER, call -> {
            Ticket ticket = ticket(call.member, call.param("ticketId"));
            Reply refused = refuseWrite(ticket);
            if (refused != null) return refused;
            if (call.files.isEmpty()) return Reply.error(422, "Invalid request", "No photo was sent.");
            byte[] bytes = call.files.values().iterator().next();
            if (bytes.length == 0) return Reply.error(422, "Invalid photo", "The photo could not be read.");
            String name = (ticket.photos.size() + 1) + ".png";
            ticket.photos.put(name, bytes);
            String url = backend.baseUrl(Base.ROOT) + "help/media/" + ticket.id + "/" + name;
            JsonObject message = message(true, url, call.member.field("first_name"), call.member.id, now());
            ticket.messages.add(message);
            return Reply.data(message.deepCopy());
        });

        r.get(Base.ROOT, "help/media/{ticketId}/{name}", Access.OPEN, call -> {
            for (Member member : state.members()) {
                Ticket ticket = ticket(member, call.pathParam("ticketId"));
                if (ticket != null && ticket.photos.containsKey(call.pathParam("name"))) {
                    byte[] bytes = ticket.photos.get(call.pathParam("name"));
                    boolean png = bytes.length > 3 && bytes[1] == 'P' && bytes[2] == 'N' && bytes[3] == 'G';
                    return Reply.file(png ? "image/png" : "image/jpeg", bytes);
                }
            }
            return Reply.error(404, "Not found", "No such photo.");
        });

        // MainActivity / SettingsFragment / TripCompletedFragment: signs the driver into the
        // external help desk, at a ticket or a trip when given.
        r.get(Base.HUB, "help/auth", Access.MEMBER, call -> {
            Member driver = call.member;
            String link = backend.baseUrl(Base.ROOT) + "helpdesk";
            if (call.param("ticketId") != null) {
                Ticket ticket = ticket(driver, call.param("ticketId"));
                if (ticket == null) return Reply.error(404, "Ticket not found", "There is no such ticket.");
                link += "/ticket/" + ticket.id;
            } else if (call.param("tripId") != null) {
                Reply refused = refuseTrip(state, call, call.intParam("tripId", -1));
                if (refused != null) return refused;
                link += "/trip/" + call.param("tripId");
            }
            driver.help.deskToken = newToken();
            JsonObject data = new JsonObject();
            data.addProperty("token", driver.help.deskToken);
            data.addProperty("redirectionLink", link);
            return Reply.data(data);
        });

        // The help-desk pages the web view opens; they know the driver by the token.
        Router.Handler desk = call -> {
            Member driver = deskDriver(state, call.param("token"));
            if (driver == null) {
                return Reply.error(401, "Link expired", "Please open help from the app again.");
            }
            StringBuilder page = new StringBuilder("<html><body><h1>Help desk</h1><p>Signed in as ")
                    .append(driver.field("first_name")).append(' ').append(driver.field("last_name")).append("</p>");
            String ticketId = call.pathParam("ticketId");
            String tripId = call.pathParam("tripId");
            if (ticketId != null) {
                Ticket ticket = ticket(driver, ticketId);
                if (ticket == null) return Reply.error(404, "Ticket not found", "There is no such ticket.");
                page.append("<h2>#").append(ticket.id).append(' ').append(html(ticket.title)).append("</h2>");
                for (JsonObject m : ticket.messages) {
                    page.append("<p>").append(html(m.get("fromUserName").getAsString())).append(": ")
                            .append(html(m.get("message").getAsString())).append("</p>");
                }
            } else {
                if (tripId != null) page.append("<h2>Trip ").append(html(tripId)).append("</h2>");
                page.append("<ul>");
                for (Ticket ticket : driver.help.tickets) {
                    page.append("<li>#").append(ticket.id).append(' ').append(html(ticket.title))
                            .append(" (").append(ticket.status).append(")</li>");
                }
                page.append("</ul>");
            }
            page.append("</body></html>");
            return Reply.file("text/html; charset=utf-8", page.toString().getBytes(StandardCharsets.UTF_8));
        };
        r.get(Base.ROOT, "helpdesk", Access.OPEN, desk);
        r.get(Base.ROOT, "helpdesk/ticket/{ticketId}", Access.OPEN, desk);
        r.get(Base.ROOT, "helpdesk/trip/{tripId}", Access.OPEN, desk);

        // ---- verbs: the support team's side

        // backend:support-reply:<ticket id>:<text> — support answers; the driver is pushed.
        r.verb("support-reply", args -> {
            String[] parts = args.split(":", 2);
            if (parts.length < 2 || parts[1].isEmpty()) throw new IllegalArgumentException("support-reply:<ticket id>:<text> expected");
            Ticket ticket;
            synchronized (state) {
                ticket = anyTicket(state, parts[0]);
                if (!ticket.isOpen()) throw new IllegalArgumentException("ticket " + ticket.id + " is closed");
                ticket.messages.add(message(false, parts[1], SUPPORT_NAME, 0, now()));
                ticket.userUnread = true;
            }
            push(ticket, "Support replied", parts[1]);
            return "support answered ticket " + ticket.id + ": " + parts[1];
        });

        // backend:support-close:<ticket id> — support closes the ticket; the driver is pushed.
        r.verb("support-close", args -> {
            Ticket ticket;
            synchronized (state) {
                ticket = anyTicket(state, args);
                ticket.status = "CLOSED";
                ticket.userUnread = true;
            }
            push(ticket, "Ticket closed", "Your ticket #" + ticket.id + " is closed.");
            return "support closed ticket " + ticket.id;
        });

        // backend:tickets — every ticket with its messages.
        r.verb("tickets", args -> {
            StringBuilder sb = new StringBuilder();
            synchronized (state) {
                for (Member member : state.members()) {
                    for (Ticket ticket : member.help.tickets) {
                        sb.append(sb.length() > 0 ? "\n" : "").append("ticket ").append(ticket.id)
                                .append(" of driver ").append(member.id).append(" trip ").append(ticket.tripId)
                                .append(" '").append(ticket.title).append("' ").append(ticket.status)
                                .append(ticket.userUnread ? " unread" : "").append(", ")
                                .append(ticket.photos.size()).append(" photo(s)");
                        for (JsonObject m : ticket.messages) {
                            sb.append("\n  ").append(m.get("fromUserName").getAsString()).append(": ")
                                    .append(m.get("isMedia").getAsBoolean() ? "[photo] " : "").append(m.get("message").getAsString());
                        }
                    }
                }
            }
            return sb.length() == 0 ? "no tickets" : sb.toString();
        });
    }

    /** Help stays in the app (the external desk is off) until changed (backend:app-module). */
    @Override
    public void reset() {
        HomeArea.setAppModule(JsonParser.parseString("{\"rydeHelp\":{\"zendesk\":false}}").getAsJsonObject());
    }

    // ---- tickets

    /** The ticket in the app's HelpTicketModel shape. */
    private static JsonObject ticketJson(Ticket ticket) {
        JsonObject json = new JsonObject();
        json.addProperty("ticketId", String.valueOf(ticket.id));
        json.addProperty("tripId", ticket.tripId);
        json.addProperty("memberType", "Driver");
        JsonObject tripInfo = new JsonObject();
        tripInfo.addProperty("rideStartTime", ticket.rideStartTime);
        json.add("tripInfo", tripInfo);
        json.addProperty("userUnread", ticket.userUnread);
        json.addProperty("title", ticket.title);
        json.addProperty("status", ticket.status);
        json.addProperty("createdOn", ticket.createdOn);
        json.addProperty("countryCode", "SG");
        return json;
    }

    /** A message in the app's HelpMessageModel shape; "from" is 0 for support. */
    private static JsonObject message(boolean media, String text, String fromName, int from, long time) {
        JsonObject m = new JsonObject();
        m.addProperty("isMedia", media);
        m.addProperty("message", text);
        m.addProperty("fromUserName", fromName);
        m.addProperty("from", from);
        m.addProperty("updatedOn", time);
        m.addProperty("fromProfilePicture", (String) null);
        return m;
    }

    private static Ticket ticket(Member driver, String id) {
        if (id == null) return null;
        for (Ticket ticket : driver.help.tickets) {
            if (String.valueOf(ticket.id).equals(id.trim())) return ticket;
        }
        return null;
    }

    private static Ticket anyTicket(State state, String id) {
        for (Member member : state.members()) {
            Ticket ticket = ticket(member, id);
            if (ticket != null) return ticket;
        }
        throw new IllegalArgumentException("no ticket " + id);
    }

    private static Reply refuseWrite(Ticket ticket) {
        if (ticket == null) return Reply.error(404, "Ticket not found", "There is no such ticket.");
        if (!ticket.isOpen()) return Reply.error(422, "Ticket closed", "This ticket is closed; please open a new one.");
        return null;
    }

    private static int nextTicketId(State state) {
        int next = FIRST_TICKET_ID;
        for (Member member : state.members()) {
            for (Ticket ticket : member.help.tickets) next = Math.max(next, ticket.id + 1);
        }
        return next;
    }

    // ---- topics and trips

    private static JsonArray topics() {
        return JsonParser.parseString(TOPICS).getAsJsonArray();
    }

    private static JsonObject topic(String id) {
        for (com.google.gson.JsonElement t : topics()) {
            if (t.getAsJsonObject().get("topicId").getAsString().equals(id)) return t.getAsJsonObject();
        }
        return null;
    }

    /** A help request about a trip that is not the driver's is refused. */
    private static Reply refuseTrip(State state, Call call, int tripId) {
        Trip trip = state.trip(tripId);
        if (trip == null) return Reply.error(404, "Trip not found", "There is no such trip.");
        if (trip.driverId == null || trip.driverId != call.member.id) {
            return Reply.error(403, "Forbidden", "This is not your trip.");
        }
        return null;
    }

    /** The trip's start in epoch seconds ("startTime" in seconds or milliseconds), 0 if unknown. */
    private static long tripStart(Trip trip) {
        com.google.gson.JsonElement start = trip == null ? null : trip.detail().get("startTime");
        if (start == null || start.isJsonNull()) return 0;
        try {
            long value = (long) Double.parseDouble(start.getAsString());
            return value > 100_000_000_000L ? value / 1000 : value;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    // ---- help desk

    private static Member deskDriver(State state, String token) {
        if (token == null) return null;
        for (Member member : state.members()) {
            if (token.equals(member.help.deskToken)) return member;
        }
        return null;
    }

    private static String html(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private String newToken() {
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        StringBuilder token = new StringBuilder();
        for (byte b : bytes) token.append(String.format("%02x", b));
        return token.toString();
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    /** The help push (type 1000) the server sends the driver when support acts on a ticket. */
    private static void push(Ticket ticket, String title, String body) throws Exception {
        String text = body.replace(';', ',');
        StandInBackend.get().control("backend:push:type=1000;ticketId=" + ticket.id + ";title=" + title + ";body=" + text
                + ";n.title=" + title + ";n.body=" + text);
    }
}
