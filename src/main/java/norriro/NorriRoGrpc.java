/*
 * Declares the gRPC contract for a service with six remote calls, plus the client and server code
 * that uses it. Each method descriptor is built lazily on first use under double-checked locking
 * on the class monitor, then shared by the stubs, the server binding and the service descriptor.
 * On the client side, each of the three stub kinds turns a call into a ClientCalls helper over its
 * channel and options. On the server side, bindService wraps each descriptor in a MethodHandlers
 * whose integer id routes the call back to the matching overridable method of NorriRoImplBase.
 */
package norriro;

/**
 * Holder for the client stubs, server base class and method descriptors of the
 * norriro.NorriRo service. Its members describe the wire contract, so each name, type and
 * call kind must match what the peer expects.
 */
@io.grpc.stub.annotations.GrpcGenerated
public final class NorriRoGrpc {

  /**
   * The private constructor blocks instantiation; every member is static or a nested type, so the
   * class only serves as a namespace.
   */
  private NorriRoGrpc() {}

  /**
   * Prefix of every full method name. For example, "norriro.NorriRo/GetDriverLocation" is
   * this value, a slash, and the method name.
   */
  public static final java.lang.String SERVICE_NAME = "norriro.NorriRo";

  // Static method descriptors that strictly reflect the proto.
  private static volatile io.grpc.MethodDescriptor<norriro.OndemandMs.GetDriverLocationReq,
      norriro.OndemandMs.GetDriverLocationRes> getGetDriverLocationMethod;

  /**
   * Returns the unary descriptor for GetDriverLocation and builds it on the first call. The
   * annotation restates the full name, the request and response types and the call kind, and it
   * must agree with the builder below so that the declared contract and the real one stay the
   * same.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "GetDriverLocation",
      requestType = norriro.OndemandMs.GetDriverLocationReq.class,
      responseType = norriro.OndemandMs.GetDriverLocationRes.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<norriro.OndemandMs.GetDriverLocationReq,
      norriro.OndemandMs.GetDriverLocationRes> getGetDriverLocationMethod() {
    // Reads the volatile field into a local once, so the fast path costs a single volatile read
    // and the value returned cannot change between the check and the return.
    io.grpc.MethodDescriptor<norriro.OndemandMs.GetDriverLocationReq, norriro.OndemandMs.GetDriverLocationRes> getGetDriverLocationMethod;
    // The first check runs without the lock: once the descriptor exists, callers never enter the
    // monitor.
    if ((getGetDriverLocationMethod = NorriRoGrpc.getGetDriverLocationMethod) == null) {
      // Locks the class object, the same monitor used by every descriptor getter and by
      // getServiceDescriptor, so only one thread builds at a time.
      synchronized (NorriRoGrpc.class) {
        // The second check, inside the lock, catches a descriptor that another thread built while
        // this one waited; without it, two different descriptor objects could be published.
        if ((getGetDriverLocationMethod = NorriRoGrpc.getGetDriverLocationMethod) == null) {
          // Writes the static field and the local in one statement; the volatile write publishes
          // the fully built descriptor, so readers on the fast path never see it half built. The
          // full name comes out as SERVICE_NAME, a slash and the method name, and both marshallers
          // use the message's default instance as the prototype for protobuf-lite parsing.
          NorriRoGrpc.getGetDriverLocationMethod = getGetDriverLocationMethod =
              io.grpc.MethodDescriptor.<norriro.OndemandMs.GetDriverLocationReq, norriro.OndemandMs.GetDriverLocationRes>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "GetDriverLocation"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  norriro.OndemandMs.GetDriverLocationReq.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  norriro.OndemandMs.GetDriverLocationRes.getDefaultInstance()))
              .build();
        }
      }
    }
    // Returns the local copy rather than reading the field again; once set, both hold the same
    // object.
    return getGetDriverLocationMethod;
  }

  /**
   * Cached descriptor for GetDriverLocationOnDestDetail, null until first requested. It uses the
   * same request and response types as GetDriverLocation, so only the full method name tells the
   * two calls apart on the wire.
   */
  private static volatile io.grpc.MethodDescriptor<norriro.OndemandMs.GetDriverLocationReq,
      norriro.OndemandMs.GetDriverLocationRes> getGetDriverLocationOnDestDetailMethod;

  /**
   * Same lazy pattern for a second unary call; a peer routes on the name
   * norriro.NorriRo/GetDriverLocationOnDestDetail, not on the message types, so this string must
   * match the server's.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "GetDriverLocationOnDestDetail",
      requestType = norriro.OndemandMs.GetDriverLocationReq.class,
      responseType = norriro.OndemandMs.GetDriverLocationRes.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<norriro.OndemandMs.GetDriverLocationReq,
      norriro.OndemandMs.GetDriverLocationRes> getGetDriverLocationOnDestDetailMethod() {
    io.grpc.MethodDescriptor<norriro.OndemandMs.GetDriverLocationReq, norriro.OndemandMs.GetDriverLocationRes> getGetDriverLocationOnDestDetailMethod;
    if ((getGetDriverLocationOnDestDetailMethod = NorriRoGrpc.getGetDriverLocationOnDestDetailMethod) == null) {
      synchronized (NorriRoGrpc.class) {
        if ((getGetDriverLocationOnDestDetailMethod = NorriRoGrpc.getGetDriverLocationOnDestDetailMethod) == null) {
          // Builds an object separate from the GetDriverLocation descriptor even though the
          // marshaller types are identical; changing the name string here would send these calls
          // to a different server handler.
          NorriRoGrpc.getGetDriverLocationOnDestDetailMethod = getGetDriverLocationOnDestDetailMethod =
              io.grpc.MethodDescriptor.<norriro.OndemandMs.GetDriverLocationReq, norriro.OndemandMs.GetDriverLocationRes>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "GetDriverLocationOnDestDetail"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  norriro.OndemandMs.GetDriverLocationReq.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  norriro.OndemandMs.GetDriverLocationRes.getDefaultInstance()))
              .build();
        }
      }
    }
    return getGetDriverLocationOnDestDetailMethod;
  }

  /**
   * Cached server-streaming descriptor for GetDriverLocationStream, which has its own request and
   * response message types.
   */
  private static volatile io.grpc.MethodDescriptor<norriro.OndemandMs.GetDriverLocationStreamReq,
      norriro.OndemandMs.GetDriverLocationStreamRes> getGetDriverLocationStreamMethod;

  /**
   * SERVER_STREAMING means one request followed by zero or more responses. The kind given in the
   * annotation and the one in setType below must be equal, since the client and server helpers are
   * chosen per kind.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "GetDriverLocationStream",
      requestType = norriro.OndemandMs.GetDriverLocationStreamReq.class,
      responseType = norriro.OndemandMs.GetDriverLocationStreamRes.class,
      methodType = io.grpc.MethodDescriptor.MethodType.SERVER_STREAMING)
  public static io.grpc.MethodDescriptor<norriro.OndemandMs.GetDriverLocationStreamReq,
      norriro.OndemandMs.GetDriverLocationStreamRes> getGetDriverLocationStreamMethod() {
    io.grpc.MethodDescriptor<norriro.OndemandMs.GetDriverLocationStreamReq, norriro.OndemandMs.GetDriverLocationStreamRes> getGetDriverLocationStreamMethod;
    if ((getGetDriverLocationStreamMethod = NorriRoGrpc.getGetDriverLocationStreamMethod) == null) {
      synchronized (NorriRoGrpc.class) {
        if ((getGetDriverLocationStreamMethod = NorriRoGrpc.getGetDriverLocationStreamMethod) == null) {
          // With this type the client sends one message and half-closes, then reads responses
          // until the server closes the call.
          NorriRoGrpc.getGetDriverLocationStreamMethod = getGetDriverLocationStreamMethod =
              io.grpc.MethodDescriptor.<norriro.OndemandMs.GetDriverLocationStreamReq, norriro.OndemandMs.GetDriverLocationStreamRes>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.SERVER_STREAMING)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "GetDriverLocationStream"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  norriro.OndemandMs.GetDriverLocationStreamReq.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  norriro.OndemandMs.GetDriverLocationStreamRes.getDefaultInstance()))
              .build();
        }
      }
    }
    return getGetDriverLocationStreamMethod;
  }

  /**
   * Cached unary descriptor for SendDriverLocation, null until first requested.
   */
  private static volatile io.grpc.MethodDescriptor<norriro.OndemandMs.SendDriverLocationReq,
      norriro.OndemandMs.SendDriverLocationRes> getSendDriverLocationMethod;

  /**
   * Unary: exactly one request and one response per call, or a status error in place of the
   * response.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "SendDriverLocation",
      requestType = norriro.OndemandMs.SendDriverLocationReq.class,
      responseType = norriro.OndemandMs.SendDriverLocationRes.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<norriro.OndemandMs.SendDriverLocationReq,
      norriro.OndemandMs.SendDriverLocationRes> getSendDriverLocationMethod() {
    io.grpc.MethodDescriptor<norriro.OndemandMs.SendDriverLocationReq, norriro.OndemandMs.SendDriverLocationRes> getSendDriverLocationMethod;
    if ((getSendDriverLocationMethod = NorriRoGrpc.getSendDriverLocationMethod) == null) {
      synchronized (NorriRoGrpc.class) {
        if ((getSendDriverLocationMethod = NorriRoGrpc.getSendDriverLocationMethod) == null) {
          NorriRoGrpc.getSendDriverLocationMethod = getSendDriverLocationMethod =
              io.grpc.MethodDescriptor.<norriro.OndemandMs.SendDriverLocationReq, norriro.OndemandMs.SendDriverLocationRes>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "SendDriverLocation"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  norriro.OndemandMs.SendDriverLocationReq.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  norriro.OndemandMs.SendDriverLocationRes.getDefaultInstance()))
              .build();
        }
      }
    }
    return getSendDriverLocationMethod;
  }

  /**
   * Cached server-streaming descriptor for SubscribeDriverLocation.
   */
  private static volatile io.grpc.MethodDescriptor<norriro.OndemandMs.SubscribeDriverLocationReq,
      norriro.OndemandMs.SubscribeDriverLocationRes> getSubscribeDriverLocationMethod;

  /**
   * Server-streaming like GetDriverLocationStream, but it uses the Subscribe message types, so the
   * two calls are not interchangeable on the wire.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "SubscribeDriverLocation",
      requestType = norriro.OndemandMs.SubscribeDriverLocationReq.class,
      responseType = norriro.OndemandMs.SubscribeDriverLocationRes.class,
      methodType = io.grpc.MethodDescriptor.MethodType.SERVER_STREAMING)
  public static io.grpc.MethodDescriptor<norriro.OndemandMs.SubscribeDriverLocationReq,
      norriro.OndemandMs.SubscribeDriverLocationRes> getSubscribeDriverLocationMethod() {
    io.grpc.MethodDescriptor<norriro.OndemandMs.SubscribeDriverLocationReq, norriro.OndemandMs.SubscribeDriverLocationRes> getSubscribeDriverLocationMethod;
    if ((getSubscribeDriverLocationMethod = NorriRoGrpc.getSubscribeDriverLocationMethod) == null) {
      synchronized (NorriRoGrpc.class) {
        if ((getSubscribeDriverLocationMethod = NorriRoGrpc.getSubscribeDriverLocationMethod) == null) {
          NorriRoGrpc.getSubscribeDriverLocationMethod = getSubscribeDriverLocationMethod =
              io.grpc.MethodDescriptor.<norriro.OndemandMs.SubscribeDriverLocationReq, norriro.OndemandMs.SubscribeDriverLocationRes>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.SERVER_STREAMING)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "SubscribeDriverLocation"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  norriro.OndemandMs.SubscribeDriverLocationReq.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  norriro.OndemandMs.SubscribeDriverLocationRes.getDefaultInstance()))
              .build();
        }
      }
    }
    return getSubscribeDriverLocationMethod;
  }

  /**
   * The field and getter follow the call name UpdateDriverLocationStream, while the message types
   * are UpdateDriverLocationReq and UpdateDriverLocationRes.
   */
  private static volatile io.grpc.MethodDescriptor<norriro.OndemandMs.UpdateDriverLocationReq,
      norriro.OndemandMs.UpdateDriverLocationRes> getUpdateDriverLocationStreamMethod;

  /**
   * CLIENT_STREAMING: the client sends any number of requests and receives a single response after
   * it half-closes.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "UpdateDriverLocationStream",
      requestType = norriro.OndemandMs.UpdateDriverLocationReq.class,
      responseType = norriro.OndemandMs.UpdateDriverLocationRes.class,
      methodType = io.grpc.MethodDescriptor.MethodType.CLIENT_STREAMING)
  public static io.grpc.MethodDescriptor<norriro.OndemandMs.UpdateDriverLocationReq,
      norriro.OndemandMs.UpdateDriverLocationRes> getUpdateDriverLocationStreamMethod() {
    io.grpc.MethodDescriptor<norriro.OndemandMs.UpdateDriverLocationReq, norriro.OndemandMs.UpdateDriverLocationRes> getUpdateDriverLocationStreamMethod;
    if ((getUpdateDriverLocationStreamMethod = NorriRoGrpc.getUpdateDriverLocationStreamMethod) == null) {
      synchronized (NorriRoGrpc.class) {
        if ((getUpdateDriverLocationStreamMethod = NorriRoGrpc.getUpdateDriverLocationStreamMethod) == null) {
          // This is the only client-streaming descriptor here. Because it streams requests, it
          // appears only in the async stub; the blocking and future stubs expose methods that each
          // take a single request.
          NorriRoGrpc.getUpdateDriverLocationStreamMethod = getUpdateDriverLocationStreamMethod =
              io.grpc.MethodDescriptor.<norriro.OndemandMs.UpdateDriverLocationReq, norriro.OndemandMs.UpdateDriverLocationRes>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.CLIENT_STREAMING)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "UpdateDriverLocationStream"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  norriro.OndemandMs.UpdateDriverLocationReq.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  norriro.OndemandMs.UpdateDriverLocationRes.getDefaultInstance()))
              .build();
        }
      }
    }
    return getUpdateDriverLocationStreamMethod;
  }

  /**
   * Creates a new async stub that supports all call types for the service
   */
  public static NorriRoStub newStub(io.grpc.Channel channel) {
    // The anonymous factory lets AbstractStub.newStub create the stub; it can reach the private
    // constructor because it is declared inside the outer class.
    io.grpc.stub.AbstractStub.StubFactory<NorriRoStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<NorriRoStub>() {
        @java.lang.Override
        public NorriRoStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new NorriRoStub(channel, callOptions);
        }
      };
    // The new stub starts with CallOptions.DEFAULT. Callers derive copies with deadlines or other
    // options through the with... methods, which go through build.
    return NorriRoStub.newStub(factory, channel);
  }

  /**
   * Creates a new blocking-style stub that supports unary and streaming output calls on the service
   */
  public static NorriRoBlockingStub newBlockingStub(
      io.grpc.Channel channel) {
    // Same factory pattern, producing a blocking stub.
    io.grpc.stub.AbstractStub.StubFactory<NorriRoBlockingStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<NorriRoBlockingStub>() {
        @java.lang.Override
        public NorriRoBlockingStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new NorriRoBlockingStub(channel, callOptions);
        }
      };
    return NorriRoBlockingStub.newStub(factory, channel);
  }

  /**
   * Creates a new ListenableFuture-style stub that supports unary calls on the service
   */
  public static NorriRoFutureStub newFutureStub(
      io.grpc.Channel channel) {
    // Same factory pattern, producing a future stub.
    io.grpc.stub.AbstractStub.StubFactory<NorriRoFutureStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<NorriRoFutureStub>() {
        @java.lang.Override
        public NorriRoFutureStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new NorriRoFutureStub(channel, callOptions);
        }
      };
    return NorriRoFutureStub.newStub(factory, channel);
  }

  /**
   * Server base: a subclass overrides the calls it serves, and the rest answer with UNIMPLEMENTED
   * status. bindService is final, so a subclass can change handler bodies but not the routing.
   */
  public static abstract class NorriRoImplBase implements io.grpc.BindableService {

    /**
     * By default this ignores the request and closes the call with UNIMPLEMENTED. An override must
     * finish responseObserver with onNext then onCompleted, or with onError.
     */
    public void getDriverLocation(norriro.OndemandMs.GetDriverLocationReq request,
        io.grpc.stub.StreamObserver<norriro.OndemandMs.GetDriverLocationRes> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getGetDriverLocationMethod(), responseObserver);
    }

    /**
     * Same default as getDriverLocation, but bound to its own descriptor, so the client sees this
     * method named in the status.
     */
    public void getDriverLocationOnDestDetail(norriro.OndemandMs.GetDriverLocationReq request,
        io.grpc.stub.StreamObserver<norriro.OndemandMs.GetDriverLocationRes> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getGetDriverLocationOnDestDetailMethod(), responseObserver);
    }

    /**
     * asyncUnimplementedUnaryCall only closes responseObserver with an UNIMPLEMENTED status, so it
     * also covers this server-streaming call. An override may call onNext any number of times
     * before onCompleted.
     */
    public void getDriverLocationStream(norriro.OndemandMs.GetDriverLocationStreamReq request,
        io.grpc.stub.StreamObserver<norriro.OndemandMs.GetDriverLocationStreamRes> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getGetDriverLocationStreamMethod(), responseObserver);
    }

    /**
     * Unary handler; an override should send one response, then onCompleted.
     */
    public void sendDriverLocation(norriro.OndemandMs.SendDriverLocationReq request,
        io.grpc.stub.StreamObserver<norriro.OndemandMs.SendDriverLocationRes> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getSendDriverLocationMethod(), responseObserver);
    }

    /**
     * An override can keep the stream open and push responses as they become available, ending
     * with onCompleted or onError.
     */
    public void subscribeDriverLocation(norriro.OndemandMs.SubscribeDriverLocationReq request,
        io.grpc.stub.StreamObserver<norriro.OndemandMs.SubscribeDriverLocationRes> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getSubscribeDriverLocationMethod(), responseObserver);
    }

    /**
     * A client-streaming handler returns the observer that receives the client's requests. The
     * default observer discards them while the call is closed as UNIMPLEMENTED. An override must
     * return its own observer and reply on responseObserver, normally once, after the client's
     * onCompleted.
     */
    public io.grpc.stub.StreamObserver<norriro.OndemandMs.UpdateDriverLocationReq> updateDriverLocationStream(
        io.grpc.stub.StreamObserver<norriro.OndemandMs.UpdateDriverLocationRes> responseObserver) {
      return io.grpc.stub.ServerCalls.asyncUnimplementedStreamingCall(getUpdateDriverLocationStreamMethod(), responseObserver);
    }

    /**
     * Pairs each descriptor with a ServerCalls adapter of its kind and a MethodHandlers keyed by a
     * METHODID. The order of addMethod calls does not matter, but each id must be the one whose
     * switch case calls the right method. The builder checks that the methods added match those in
     * getServiceDescriptor, so adding a call means updating both.
     */
    @java.lang.Override public final io.grpc.ServerServiceDefinition bindService() {
      return io.grpc.ServerServiceDefinition.builder(getServiceDescriptor())
          .addMethod(
            getGetDriverLocationMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                norriro.OndemandMs.GetDriverLocationReq,
                norriro.OndemandMs.GetDriverLocationRes>(
                  this, METHODID_GET_DRIVER_LOCATION)))
          .addMethod(
            getGetDriverLocationOnDestDetailMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                norriro.OndemandMs.GetDriverLocationReq,
                norriro.OndemandMs.GetDriverLocationRes>(
                  this, METHODID_GET_DRIVER_LOCATION_ON_DEST_DETAIL)))
          .addMethod(
            getSendDriverLocationMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                norriro.OndemandMs.SendDriverLocationReq,
                norriro.OndemandMs.SendDriverLocationRes>(
                  this, METHODID_SEND_DRIVER_LOCATION)))
          .addMethod(
            getSubscribeDriverLocationMethod(),
            io.grpc.stub.ServerCalls.asyncServerStreamingCall(
              new MethodHandlers<
                norriro.OndemandMs.SubscribeDriverLocationReq,
                norriro.OndemandMs.SubscribeDriverLocationRes>(
                  this, METHODID_SUBSCRIBE_DRIVER_LOCATION)))
          .addMethod(
            getUpdateDriverLocationStreamMethod(),
            io.grpc.stub.ServerCalls.asyncClientStreamingCall(
              new MethodHandlers<
                norriro.OndemandMs.UpdateDriverLocationReq,
                norriro.OndemandMs.UpdateDriverLocationRes>(
                  this, METHODID_UPDATE_DRIVER_LOCATION_STREAM)))
          .addMethod(
            getGetDriverLocationStreamMethod(),
            io.grpc.stub.ServerCalls.asyncServerStreamingCall(
              new MethodHandlers<
                norriro.OndemandMs.GetDriverLocationStreamReq,
                norriro.OndemandMs.GetDriverLocationStreamRes>(
                  this, METHODID_GET_DRIVER_LOCATION_STREAM)))
          .build();
    }
  }

  /**
   * Async stub: each call returns at once and delivers results to a StreamObserver. Each instance
   * holds one channel and one set of CallOptions.
   */
  public static final class NorriRoStub extends io.grpc.stub.AbstractAsyncStub<NorriRoStub> {
    private NorriRoStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * AbstractStub calls this when a with... method derives a stub with changed options; it
     * returns a new instance and leaves this one unchanged.
     */
    @java.lang.Override
    public NorriRoStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new NorriRoStub(channel, callOptions);
    }

    /**
     * Starts a new ClientCall on every invocation with this stub's options, so options set on the
     * stub apply to each call made through it.
     */
    public void getDriverLocation(norriro.OndemandMs.GetDriverLocationReq request,
        io.grpc.stub.StreamObserver<norriro.OndemandMs.GetDriverLocationRes> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getGetDriverLocationMethod(), getCallOptions()), request, responseObserver);
    }

    public void getDriverLocationOnDestDetail(norriro.OndemandMs.GetDriverLocationReq request,
        io.grpc.stub.StreamObserver<norriro.OndemandMs.GetDriverLocationRes> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getGetDriverLocationOnDestDetailMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * Each streamed response arrives through onNext, followed by exactly one onCompleted or
     * onError.
     */
    public void getDriverLocationStream(norriro.OndemandMs.GetDriverLocationStreamReq request,
        io.grpc.stub.StreamObserver<norriro.OndemandMs.GetDriverLocationStreamRes> responseObserver) {
      io.grpc.stub.ClientCalls.asyncServerStreamingCall(
          getChannel().newCall(getGetDriverLocationStreamMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * Unary call whose response and outcome come back on responseObserver.
     */
    public void sendDriverLocation(norriro.OndemandMs.SendDriverLocationReq request,
        io.grpc.stub.StreamObserver<norriro.OndemandMs.SendDriverLocationRes> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getSendDriverLocationMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * Server-streaming like getDriverLocationStream; responses keep arriving until the server ends
     * the call or the call fails.
     */
    public void subscribeDriverLocation(norriro.OndemandMs.SubscribeDriverLocationReq request,
        io.grpc.stub.StreamObserver<norriro.OndemandMs.SubscribeDriverLocationRes> responseObserver) {
      io.grpc.stub.ClientCalls.asyncServerStreamingCall(
          getChannel().newCall(getSubscribeDriverLocationMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * Returns the observer the caller writes requests to. The call ends only after the caller
     * invokes onCompleted on it, and the single response then comes through responseObserver.
     */
    public io.grpc.stub.StreamObserver<norriro.OndemandMs.UpdateDriverLocationReq> updateDriverLocationStream(
        io.grpc.stub.StreamObserver<norriro.OndemandMs.UpdateDriverLocationRes> responseObserver) {
      return io.grpc.stub.ClientCalls.asyncClientStreamingCall(
          getChannel().newCall(getUpdateDriverLocationStreamMethod(), getCallOptions()), responseObserver);
    }
  }

  /**
   * Blocking stub: each call waits on the calling thread. It has no method for
   * UpdateDriverLocationStream, which needs a request stream.
   */
  public static final class NorriRoBlockingStub extends io.grpc.stub.AbstractBlockingStub<NorriRoBlockingStub> {
    private NorriRoBlockingStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    @java.lang.Override
    public NorriRoBlockingStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new NorriRoBlockingStub(channel, callOptions);
    }

    /**
     * Blocks until the response arrives; a failed call is thrown as StatusRuntimeException instead
     * of being returned.
     */
    public norriro.OndemandMs.GetDriverLocationRes getDriverLocation(norriro.OndemandMs.GetDriverLocationReq request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getGetDriverLocationMethod(), getCallOptions(), request);
    }

    /**
     * Same blocking behaviour, bound to the GetDriverLocationOnDestDetail descriptor.
     */
    public norriro.OndemandMs.GetDriverLocationRes getDriverLocationOnDestDetail(norriro.OndemandMs.GetDriverLocationReq request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getGetDriverLocationOnDestDetailMethod(), getCallOptions(), request);
    }

    /**
     * Returns an iterator whose hasNext and next block until the next response. Responses are
     * pulled lazily, so the call stays open until the iterator is drained or the call ends.
     */
    public java.util.Iterator<norriro.OndemandMs.GetDriverLocationStreamRes> getDriverLocationStream(
        norriro.OndemandMs.GetDriverLocationStreamReq request) {
      return io.grpc.stub.ClientCalls.blockingServerStreamingCall(
          getChannel(), getGetDriverLocationStreamMethod(), getCallOptions(), request);
    }

    /**
     * Blocking unary call; errors are thrown rather than returned.
     */
    public norriro.OndemandMs.SendDriverLocationRes sendDriverLocation(norriro.OndemandMs.SendDriverLocationReq request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getSendDriverLocationMethod(), getCallOptions(), request);
    }

    /**
     * Same lazy iterator behaviour as getDriverLocationStream, over the Subscribe messages.
     */
    public java.util.Iterator<norriro.OndemandMs.SubscribeDriverLocationRes> subscribeDriverLocation(
        norriro.OndemandMs.SubscribeDriverLocationReq request) {
      return io.grpc.stub.ClientCalls.blockingServerStreamingCall(
          getChannel(), getSubscribeDriverLocationMethod(), getCallOptions(), request);
    }
  }

  /**
   * Future stub: it covers only the three unary calls, and each returns a ListenableFuture that
   * completes with the response or fails with the call's status.
   */
  public static final class NorriRoFutureStub extends io.grpc.stub.AbstractFutureStub<NorriRoFutureStub> {
    private NorriRoFutureStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    @java.lang.Override
    public NorriRoFutureStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new NorriRoFutureStub(channel, callOptions);
    }

    /**
     * The request is sent immediately; cancelling the returned future cancels the call.
     */
    public com.google.common.util.concurrent.ListenableFuture<norriro.OndemandMs.GetDriverLocationRes> getDriverLocation(
        norriro.OndemandMs.GetDriverLocationReq request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getGetDriverLocationMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<norriro.OndemandMs.GetDriverLocationRes> getDriverLocationOnDestDetail(
        norriro.OndemandMs.GetDriverLocationReq request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getGetDriverLocationOnDestDetailMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<norriro.OndemandMs.SendDriverLocationRes> sendDriverLocation(
        norriro.OndemandMs.SendDriverLocationReq request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getSendDriverLocationMethod(), getCallOptions()), request);
    }
  }

  /**
   * Dispatch ids used only in this class to route MethodHandlers. The values must be distinct, but
   * they need not follow the order of descriptors or bindings.
   */
  private static final int METHODID_GET_DRIVER_LOCATION = 0;
  private static final int METHODID_GET_DRIVER_LOCATION_ON_DEST_DETAIL = 1;
  private static final int METHODID_SEND_DRIVER_LOCATION = 2;
  private static final int METHODID_SUBSCRIBE_DRIVER_LOCATION = 3;
  /**
   * Server-streaming ids share the single-request invoke path with the unary ones.
   */
  private static final int METHODID_GET_DRIVER_LOCATION_STREAM = 4;
  /**
   * The only id handled by the invoke that returns an observer; sending it down the other path
   * would hit the AssertionError default.
   */
  private static final int METHODID_UPDATE_DRIVER_LOCATION_STREAM = 5;

  /**
   * One class implements all four ServerCalls handler interfaces, so bindService can pass the same
   * type to any adapter. The adapter decides which invoke runs, and methodId picks the service
   * method.
   */
  public static final class MethodHandlers<Req, Resp> implements
      io.grpc.stub.ServerCalls.UnaryMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ServerStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ClientStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.BidiStreamingMethod<Req, Resp> {
    /**
     * The service whose methods receive the dispatched calls; the binding holds it for its whole
     * life.
     */
    private final NorriRoImplBase serviceImpl;
    private final int methodId;

    public MethodHandlers(NorriRoImplBase serviceImpl, int methodId) {
      this.serviceImpl = serviceImpl;
      this.methodId = methodId;
    }

    /**
     * Reached for unary and server-streaming calls. The unchecked casts hold because bindService
     * pairs each id with a descriptor of exactly these message types.
     */
    @java.lang.Override
    @java.lang.SuppressWarnings("unchecked")
    public void invoke(Req request, io.grpc.stub.StreamObserver<Resp> responseObserver) {
      switch (methodId) {
        case METHODID_GET_DRIVER_LOCATION:
          serviceImpl.getDriverLocation((norriro.OndemandMs.GetDriverLocationReq) request,
              (io.grpc.stub.StreamObserver<norriro.OndemandMs.GetDriverLocationRes>) responseObserver);
          break;
        case METHODID_GET_DRIVER_LOCATION_ON_DEST_DETAIL:
          serviceImpl.getDriverLocationOnDestDetail((norriro.OndemandMs.GetDriverLocationReq) request,
              (io.grpc.stub.StreamObserver<norriro.OndemandMs.GetDriverLocationRes>) responseObserver);
          break;
        case METHODID_SEND_DRIVER_LOCATION:
          serviceImpl.sendDriverLocation((norriro.OndemandMs.SendDriverLocationReq) request,
              (io.grpc.stub.StreamObserver<norriro.OndemandMs.SendDriverLocationRes>) responseObserver);
          break;
        case METHODID_SUBSCRIBE_DRIVER_LOCATION:
          serviceImpl.subscribeDriverLocation((norriro.OndemandMs.SubscribeDriverLocationReq) request,
              (io.grpc.stub.StreamObserver<norriro.OndemandMs.SubscribeDriverLocationRes>) responseObserver);
          break;
        case METHODID_GET_DRIVER_LOCATION_STREAM:
          serviceImpl.getDriverLocationStream((norriro.OndemandMs.GetDriverLocationStreamReq) request,
              (io.grpc.stub.StreamObserver<norriro.OndemandMs.GetDriverLocationStreamRes>) responseObserver);
          break;
        // An id without a case here, such as the client-streaming one, means the binding is wrong;
        // the AssertionError makes it fail loudly instead of dropping the call.
        default:
          throw new AssertionError();
      }
    }

    /**
     * Reached for the client-streaming call. It returns the service's request observer cast back
     * to the generic request type.
     */
    @java.lang.Override
    @java.lang.SuppressWarnings("unchecked")
    public io.grpc.stub.StreamObserver<Req> invoke(
        io.grpc.stub.StreamObserver<Resp> responseObserver) {
      switch (methodId) {
        case METHODID_UPDATE_DRIVER_LOCATION_STREAM:
          return (io.grpc.stub.StreamObserver<Req>) serviceImpl.updateDriverLocationStream(
              (io.grpc.stub.StreamObserver<norriro.OndemandMs.UpdateDriverLocationRes>) responseObserver);
        // Any other id reaching this path means the id is bound to the wrong adapter kind.
        default:
          throw new AssertionError();
      }
    }
  }

  /**
   * Lazily built descriptor that lists all six methods; null until first use.
   */
  private static volatile io.grpc.ServiceDescriptor serviceDescriptor;

  /**
   * Uses the same double-checked locking as the per-method getters, on the same class monitor.
   */
  public static io.grpc.ServiceDescriptor getServiceDescriptor() {
    io.grpc.ServiceDescriptor result = serviceDescriptor;
    if (result == null) {
      synchronized (NorriRoGrpc.class) {
        result = serviceDescriptor;
        if (result == null) {
          // Calls each method getter while holding the class lock; Java monitors are reentrant, so
          // the getters' own synchronized blocks do not deadlock. Six descriptors go in, matching
          // the six addMethod calls in bindService.
          serviceDescriptor = result = io.grpc.ServiceDescriptor.newBuilder(SERVICE_NAME)
              .addMethod(getGetDriverLocationMethod())
              .addMethod(getGetDriverLocationOnDestDetailMethod())
              .addMethod(getSendDriverLocationMethod())
              .addMethod(getSubscribeDriverLocationMethod())
              .addMethod(getUpdateDriverLocationStreamMethod())
              .addMethod(getGetDriverLocationStreamMethod())
              .build();
        }
      }
    }
    // Returns the local copy, which equals the field once the descriptor is set.
    return result;
  }
}
