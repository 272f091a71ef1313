/*
 * Stand-in for the app's servers (REST, socket.io, gRPC), which cannot be had on this machine.
 * The Home area of the stand-in back-end: the main screen, side menu, dashboard and what it loads at start (jobs.md A, C).
 */
package standin.backend;

final class HomeArea implements Area {

    @Override
    public void register(Router r) {
    }
}
