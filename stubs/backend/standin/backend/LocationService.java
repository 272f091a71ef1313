/*
 * Stand-in for the app's servers (REST, socket.io, gRPC), which cannot be had on this machine.
 * The gRPC location service norriro.NorriRo of the stand-in back-end.
 */
package standin.backend;

import io.grpc.Context;
import io.grpc.Contexts;
import io.grpc.Metadata;
import io.grpc.Server;
import io.grpc.ServerCall;
import io.grpc.ServerCallHandler;
import io.grpc.ServerInterceptor;
import io.grpc.ServerInterceptors;
import io.grpc.Status;
import io.grpc.TlsServerCredentials;
import io.grpc.netty.shaded.io.grpc.netty.NettyServerBuilder;
import io.grpc.stub.ServerCallStreamObserver;
import io.grpc.stub.StreamObserver;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.security.KeyStore;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.KeyManagerFactory;

import norriro.NorriRoGrpc;
import norriro.OndemandMs;

/**
 * Records each driver's locations (SendDriverLocation, UpdateDriverLocationStream) and answers
 * the read RPCs from them. Calls carry "Authorization: Bearer &lt;session token&gt;"
 * (GrpcServerClient); a driver may only send their own locations.
 */
final class LocationService extends NorriRoGrpc.NorriRoImplBase {
    private static final Context.Key<Member> MEMBER = Context.key("standin-member");
    private static final Metadata.Key<String> AUTHORIZATION =
            Metadata.Key.of("Authorization", Metadata.ASCII_STRING_MARSHALLER);

    private final State state;
    private final Map<Integer, List<StreamObserver<OndemandMs.SubscribeDriverLocationRes>>> subscribers =
            new ConcurrentHashMap<>();
    /** The location streams the app keeps open (it never completes them). */
    private final Set<StreamObserver<OndemandMs.UpdateDriverLocationRes>> openStreams = ConcurrentHashMap.newKeySet();
    private Server server;

    LocationService(State state) {
        this.state = state;
    }

    void start(String host, int port, File keyStoreFile, char[] password) throws Exception {
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keyStoreFile)) {
            keyStore.load(in, password);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keyStore, password);
        server = NettyServerBuilder
                .forAddress(new InetSocketAddress(host, port),
                        TlsServerCredentials.newBuilder().keyManager(kmf.getKeyManagers()).build())
                .addService(ServerInterceptors.intercept(this, new SessionCheck()))
                .build()
                .start();
    }

    void stop() {
        if (server == null) return;
        server.shutdownNow();
        try {
            server.awaitTermination(5, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        server = null;
    }

    private final class SessionCheck implements ServerInterceptor {
        @Override
        public <Q, R> ServerCall.Listener<Q> interceptCall(ServerCall<Q, R> call, Metadata headers,
                                                           ServerCallHandler<Q, R> next) {
            String auth = headers.get(AUTHORIZATION);
            Member member = auth != null && auth.startsWith("Bearer ")
                    ? state.memberForToken(auth.substring(7).trim()) : null;
            if (member == null) {
                call.close(Status.UNAUTHENTICATED.withDescription("unknown session"), new Metadata());
                return new ServerCall.Listener<Q>() { };
            }
            return Contexts.interceptCall(Context.current().withValue(MEMBER, member), call, headers, next);
        }
    }

    private static boolean isOwn(int driverId) {
        return MEMBER.get().id == driverId;
    }

    private void record(int driverId, OndemandMs.Location location) {
        state.recordLocation(driverId, location);
        List<StreamObserver<OndemandMs.SubscribeDriverLocationRes>> list = subscribers.get(driverId);
        if (list == null) return;
        for (StreamObserver<OndemandMs.SubscribeDriverLocationRes> subscriber : list) {
            try {
                synchronized (subscriber) {
                    subscriber.onNext(OndemandMs.SubscribeDriverLocationRes.newBuilder().setLocation(location).build());
                }
            } catch (RuntimeException e) {
                list.remove(subscriber);
            }
        }
    }

    @Override
    public void sendDriverLocation(OndemandMs.SendDriverLocationReq request,
                                   StreamObserver<OndemandMs.SendDriverLocationRes> responseObserver) {
        if (!isOwn(request.getDriverId())) {
            responseObserver.onError(Status.PERMISSION_DENIED.withDescription("not your driver id").asRuntimeException());
            return;
        }
        record(request.getDriverId(), request.getLocation());
        responseObserver.onNext(OndemandMs.SendDriverLocationRes.newBuilder()
                .setResponse(OndemandMs.Response.newBuilder().setMessage("Location updated")).build());
        responseObserver.onCompleted();
    }

    @Override
    public StreamObserver<OndemandMs.UpdateDriverLocationReq> updateDriverLocationStream(
            StreamObserver<OndemandMs.UpdateDriverLocationRes> responseObserver) {
        Member member = MEMBER.get();
        openStreams.add(responseObserver);
        return new StreamObserver<OndemandMs.UpdateDriverLocationReq>() {
            private boolean closed;

            @Override
            public void onNext(OndemandMs.UpdateDriverLocationReq request) {
                if (closed) return;
                if (member.id != request.getDriverId()) {
                    closed = true;
                    openStreams.remove(responseObserver);
                    responseObserver.onError(Status.PERMISSION_DENIED.withDescription("not your driver id").asRuntimeException());
                    return;
                }
                record(request.getDriverId(), request.getLocation());
            }

            @Override
            public void onError(Throwable t) {
                // The app never completes its streams; each ends by deadline or cancel.
                openStreams.remove(responseObserver);
            }

            @Override
            public void onCompleted() {
                if (closed || !openStreams.remove(responseObserver)) return;
                responseObserver.onNext(OndemandMs.UpdateDriverLocationRes.getDefaultInstance());
                responseObserver.onCompleted();
            }
        };
    }

    /** Ends every open location stream with UNAVAILABLE, as a server going away does. */
    int dropStreams() {
        int n = 0;
        for (StreamObserver<OndemandMs.UpdateDriverLocationRes> stream : openStreams) {
            if (!openStreams.remove(stream)) continue;
            try {
                stream.onError(Status.UNAVAILABLE.withDescription("location stream dropped").asRuntimeException());
                n++;
            } catch (RuntimeException e) {
                // already cancelled by the app
            }
        }
        return n;
    }

    @Override
    public void getDriverLocation(OndemandMs.GetDriverLocationReq request,
                                  StreamObserver<OndemandMs.GetDriverLocationRes> responseObserver) {
        OndemandMs.Location last = state.lastLocation(request.getDriverId());
        if (last == null) {
            responseObserver.onError(Status.NOT_FOUND.withDescription("no location for driver").asRuntimeException());
            return;
        }
        responseObserver.onNext(OndemandMs.GetDriverLocationRes.newBuilder().setLocation(last).build());
        responseObserver.onCompleted();
    }

    @Override
    public void getDriverLocationOnDestDetail(OndemandMs.GetDriverLocationReq request,
                                              StreamObserver<OndemandMs.GetDriverLocationRes> responseObserver) {
        getDriverLocation(request, responseObserver);
    }

    /** The recorded track, oldest first. */
    @Override
    public void getDriverLocationStream(OndemandMs.GetDriverLocationStreamReq request,
                                        StreamObserver<OndemandMs.GetDriverLocationStreamRes> responseObserver) {
        for (OndemandMs.Location location : state.locationsOf(request.getDriverId())) {
            responseObserver.onNext(OndemandMs.GetDriverLocationStreamRes.newBuilder().setLocation(location).build());
        }
        responseObserver.onCompleted();
    }

    /** The last location, then each new one until the caller cancels. */
    @Override
    public void subscribeDriverLocation(OndemandMs.SubscribeDriverLocationReq request,
                                        StreamObserver<OndemandMs.SubscribeDriverLocationRes> responseObserver) {
        int driverId = request.getDriverId();
        List<StreamObserver<OndemandMs.SubscribeDriverLocationRes>> list =
                subscribers.computeIfAbsent(driverId, k -> new CopyOnWriteArrayList<>());
        ((ServerCallStreamObserver<OndemandMs.SubscribeDriverLocationRes>) responseObserver)
                .setOnCancelHandler(() -> list.remove(responseObserver));
        synchronized (responseObserver) {
            OndemandMs.Location last = state.lastLocation(driverId);
            if (last != null) {
                responseObserver.onNext(OndemandMs.SubscribeDriverLocationRes.newBuilder().setLocation(last).build());
            }
            list.add(responseObserver);
        }
    }
}
