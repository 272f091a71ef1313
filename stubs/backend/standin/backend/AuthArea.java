/*
 * Stand-in for the app's servers (REST, socket.io, gRPC), which cannot be had on this machine.
 * The Auth area of the stand-in back-end: sign-up and sign-in (jobs.md B).
 */
package standin.backend;

final class AuthArea implements Area {

    @Override
    public void register(Router r) {
    }
}
