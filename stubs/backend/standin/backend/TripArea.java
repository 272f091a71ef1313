/*
 * Stand-in for the app's servers (REST, socket.io, gRPC), which cannot be had on this machine.
 * The Trip area of the stand-in back-end: doing, finishing and the history of trips (jobs.md E, F).
 */
package standin.backend;

final class TripArea implements Area {

    @Override
    public void register(Router r) {
    }
}
