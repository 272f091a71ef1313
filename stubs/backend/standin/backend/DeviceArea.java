/*
 * Stand-in for the app's servers (REST, socket.io, gRPC), which cannot be had on this machine.
 * The Device area of the stand-in back-end: location, gRPC fallback, push messages (jobs.md K).
 */
package standin.backend;

final class DeviceArea implements Area {

    @Override
    public void register(Router r) {
    }
}
