/*
 * Stand-in for the app's servers (REST, socket.io, gRPC), which cannot be had on this machine.
 * One part of the stand-in back-end: the REST paths and control verbs of one area of the app.
 */
package standin.backend;

/**
 * An area registers its REST paths and its control verbs with the router. Add a new area to
 * {@link StandInBackend#AREAS}.
 */
public interface Area {
    void register(Router router);

    /** After the back-end is reset (empty state and Firestore): puts back what the servers hold from the start. */
    default void reset() {
    }
}
