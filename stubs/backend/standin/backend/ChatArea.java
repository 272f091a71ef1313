/*
 * Stand-in for the app's servers (REST, socket.io, gRPC), which cannot be had on this machine.
 * The Chat area of the stand-in back-end: chat with the rider, lost items, masked calls (jobs.md G).
 */
package standin.backend;

final class ChatArea implements Area {

    @Override
    public void register(Router r) {
    }
}
