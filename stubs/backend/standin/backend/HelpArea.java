/*
 * Stand-in for the app's servers (REST, socket.io, gRPC), which cannot be had on this machine.
 * The Help area of the stand-in back-end: help and support tickets (jobs.md J).
 */
package standin.backend;

final class HelpArea implements Area {

    @Override
    public void register(Router r) {
    }
}
