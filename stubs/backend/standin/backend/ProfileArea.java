/*
 * Stand-in for the app's servers (REST, socket.io, gRPC), which cannot be had on this machine.
 * The Profile area of the stand-in back-end: own profile, documents, vehicle, settings (jobs.md I).
 */
package standin.backend;

final class ProfileArea implements Area {

    @Override
    public void register(Router r) {
    }
}
