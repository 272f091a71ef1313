/*
 * Stand-in for the app's servers (REST, socket.io, gRPC), which cannot be had on this machine.
 * The TripRequest area of the stand-in back-end: trip requests, the socket.io trip channel, accepting (jobs.md D).
 */
package standin.backend;

final class TripRequestArea implements Area {

    @Override
    public void register(Router r) {
    }
}
