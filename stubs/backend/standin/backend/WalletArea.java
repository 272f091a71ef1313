/*
 * Stand-in for the app's servers (REST, socket.io, gRPC), which cannot be had on this machine.
 * The Wallet area of the stand-in back-end: wallet, bank, cash out, delivery deposit (jobs.md H).
 */
package standin.backend;

final class WalletArea implements Area {

    @Override
    public void register(Router r) {
    }
}
