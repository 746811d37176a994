package com.dordatix.obveza

import com.dordatix.logger.Logger
import com.dordatix.obveza.frames.CloseAckFrame
import com.dordatix.obveza.frames.CloseFrame
import com.dordatix.obveza.frames.PingFrame
import com.dordatix.obveza.frames.PongFrame
import com.dordatix.obveza.frames.secure.auth.ObvezaSecureAuthException
import com.dordatix.dispatch.DispatchQueue
import com.dordatix.dispatch.DispatchQueueType
import obveza.secure.SecureContext
import obveza.secure.SecureSequence
import obveza.secure.SharedKeySecureContext
import obveza.transport.DelayedWebSocket
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.Semaphore
import java.util.concurrent.TimeUnit

/**
 * Obveza coordinator implementation
 * ObvezaCoordinator can be decoupled in 2 roles. One is the dispatcher of the requests to the
 * server. The other one, is the handler of the secure channel initialisation if required.
 */
open class ObvezaCoordinator(private val channel: ObvezaOperation<*>,
                        private val secureSequence: SecureSequence) : ObvezaConnection, ObvezaService {

    /**
     * A link over a kit's ObvezaChannel (ObvezaManager.connect, the kits' generation): the channel
     * as an operation, with the unkeyed sequence (run only for a Wi-Fi target, which a channel is not).
     */
    constructor(channel: ObvezaChannel<*>) : this(ChannelOperation(channel), obveza.secure.unkeyed.DefaultSequence())

    /**
     * Serial queue: tasks run one at a time, so the blocking wait in enqueueFrame holds back every
     * other dispatched task until a response arrives or the wait ends.
     */
    private val dispatchQueue = DispatchQueue("ObvezaCoordinator", DispatchQueueType.Serial)
    private var secureContext: SecureContext? = null
    /**
     * receiveFrame puts one entry here per parsed response: true when more fragments follow.
     * cancelFrame and clearFrameCache push false to end the fragment loop early.
     */
    private val frameShouldContinueQueue = LinkedBlockingQueue<Boolean?>()

    private val pendingFrames = LinkedBlockingQueue<ObvezaRequest>()
    private val frameHandlers = CopyOnWriteArrayList<UnexpectedFrameHandler>()

    private var currentRequestFrame: ObvezaRequest? = null
    private var listener: ObvezaConnection.ConnectionListener? = null
    private var frameLatch: Semaphore? = null
    private var unexpectedFrameHandler: ObvezaMarker? = null

    private var isReady = false
    private var closeConnectionState = false
    private var isSecureSequenceInProgress = false

    private fun enqueueFrame(request: ObvezaRequest) {
        dispatchQueue.execute {
            // A frame is wrapped in SecureFrame only once a secure context exists and the auth
            // sequence has finished. The handshake frames go out unwrapped.
            currentRequestFrame = secureContext?.let {
                if (!isSecureSequenceInProgress) SecureFrame(request, it) else request
            }
                    ?: request

            // Made before the bytes go out, so a reply that comes at once is not missed.
            frameLatch = Semaphore(0)
            try {
                val bytes = currentRequestFrame!!.bytes
                Logger.debug("Obveza request frame : %s", request)
                // If the channel rejects the bytes, the request is dropped and no reply is
                // awaited.
                if (!channel.process(bytes)) {
                    currentRequestFrame = null
                    return@execute
                }
            } catch (e: ObvezaSecureAuthException) {
                Logger.exception(e)
                listener?.onError(-7)
                disconnect()
                return@execute
            }

            try {
                do {
                    // Each wait uses the timeout of the current request. When it expires, the
                    // request's notifyTimeout() decides whether to keep waiting.
                    val frameReceived = frameLatch!!.tryAcquire(currentRequestFrame!!.timeoutInMilliseconds(), TimeUnit.MILLISECONDS)

                    //we are not going to wait anymore. We will call onTimeout (in notifyTimeout) in the frame object,
                    //who will decide if we keep on waiting or not.
                    if (!frameReceived && !currentRequestFrame!!.notifyTimeout()) {
                        notifyTimeout()
                        break
                    }

                    //we received the frame, we need to know weather we should keep on waiting or not.
                    // Once the latch fires, this waits up to 10 s for receiveFrame's continue
                    // flag. A missing value is handled as a timeout.
                    val shouldContinue = frameShouldContinueQueue.poll(10, TimeUnit.SECONDS)

                    if (shouldContinue == null) {
                        Logger.error("The response frame should have following fragments, but we haven't received them!")
                        notifyTimeout()
                        break
                    }
                } while (shouldContinue)
            } catch (e: InterruptedException) {
                Logger.exception(e)
            }

            // Cleared so that later bytes go to handleUnexpectedFrame rather than to a finished
            // request.
            currentRequestFrame = null
            if (isReady) waitNextFrame()
        }
    }

    private fun queueSecureFrame(request: ObvezaRequest) {
        dispatchQueue.runSync {
            enqueueFrame(request)
        }
    }

    /**
     * The secure context is returned if we have started the auth sequence properly,
     * and will be ready to operate.
     */
    private fun onSecureContextResult(secureContext: SecureContext?) {

        if (secureContext != null) {
            Logger.debug("Prepare SecureObveza success, obveza is ready")
            this.secureContext = secureContext
            notifyObvezaReady()
        } else {
            Logger.error("Prepare SecureObveza failed, disconnect channel")
            disconnectChannelNow()
        }
    }

    /**
     * Besides dropping queued requests, this releases a waiting enqueueFrame: release ends the
     * wait, and false ends the fragment loop.
     */
    private fun clearFrameCache() {
        pendingFrames.clear()
        frameLatch?.release()
        frameShouldContinueQueue.offer(false)
    }

    private fun disconnectChannelNow() {
        // Clearing isReady makes the waitNextFrame loop exit within its 1 s poll.
        isReady = false
        if(channel.isDone()) {
            channel.close()
        }
    }

    private fun sendKeepAlivePing() {
        if(channel.isDone()) {

            // No ping is sent while requests are queued; the check is repeated after another
            // keep-alive delay.
            if (pendingFrames.isNotEmpty()) {
                scheduleKeepAlive()
            } else {
                sendFrame(PingFrame(object : ObvezaRequest.ResponseListener<PongFrame> {

                    override fun onTimeout(): Boolean {
                        return false
                    }

                    override fun onResponse(response: PongFrame) {
                        Logger.debug("PONG - ALIVE!")
                        scheduleKeepAlive()
                    }
                }))
            }
        } else {
            Logger.error("connection lost")
        }
    }

    private fun createPingFrame(): PingFrame {
        Logger.debug("Sending initial PING")
        return PingFrame(object : ObvezaRequest.ResponseListener<PongFrame> {

            override fun onTimeout(): Boolean {
                return false
            }

            override fun onResponse(response: PongFrame) {

                Logger.debug("PONG!")
                try {

                    // A DelayedWebSocket target needs the secure sequence before it is ready.
                    // Other targets are ready as soon as the PONG arrives.
                    if (channel.getTarget() is DelayedWebSocket) {
                        startSecureObveza()
                    } else {
                        notifyObvezaReady()
                    }

                } catch (e: Exception) {
                    Logger.exception(e)
                    listener?.onError(-4)
                }
            }
        })
    }

    private fun receiveFrame(bytes: ByteArray) {

        currentRequestFrame?.let {
            try {

                // Bytes that fail to parse, throw, or arrive with no current request fall through
                // and are treated as unexpected.
                if (it.tryParseResponse(bytes)) {
                    frameLatch?.release()
                    frameShouldContinueQueue.offer(!it.isFinished)
                    return
                } else {
                    Logger.error("Error while parsing the response frame")
                }

            } catch (e: Exception) {
                Logger.exception(e)
            }
        }

        handleUnexpectedFrame(bytes)
        frameLatch?.release()
        frameShouldContinueQueue.offer(false)
    }

    private fun handleUnexpectedFrame(bytes: ByteArray) {

        // The first handler that consumes the frame ends the search. If none does, the error is
        // reported and the connection is closed.
        for (handler in frameHandlers) {
            if (handler.handle()) {
                return
            }
        }

        listener?.onError(-6)
        disconnect()
    }

    private fun notifyObvezaReady() {
        dispatchQueue.execute {
            Logger.debug("Obveza service ready")
            isReady = true
            isSecureSequenceInProgress = false
            waitNextFrame()
        }
        listener?.onClosed()
    }

    private fun notifyTimeout() {
        listener?.onConnected()
    }

    private fun startSecureObveza() {
        dispatchQueue.execute({
            isSecureSequenceInProgress = true
            secureSequence.start({ queueSecureFrame(it) }, { onSecureContextResult(it) })
        })

    }

    private fun scheduleKeepAlive() {
        val queue = keepAliveQueue
        // KEEP_ALIVE_DELAY is in seconds: 15 * 1000 = 15000 ms. The ping runs on the keep-alive
        // queue, not on dispatchQueue.
        queue.executeDelayed { sendKeepAlivePing() }
    }

    private fun waitNextFrame() {
        dispatchQueue.execute({

            // The 1 s poll lets a cleared isReady or a channel that is no longer done stop the
            // loop. After one request is handed off, enqueueFrame dispatches the next
            // waitNextFrame.
            while (isReady && channel.isDone()) {
                Logger.debug("Waiting new frame")
                try {
                    val request = pendingFrames.poll(1,  TimeUnit.SECONDS)
                    if (request != null) {
                        enqueueFrame(request)
                        return@execute
                    }
                } catch (e: InterruptedException) {
                    Logger.exception(e)
                }

            }

            Logger.debug("Stop waiting new frame.")
        })
    }

    fun addFrameHandler(frameHandler: UnexpectedFrameHandler) {
        frameHandlers.add(frameHandler)
    }

    override fun cancelFrame(request: ObvezaRequest) {
        pendingFrames.remove(request)
        // Releasing the latch and pushing false lets the serial queue move past a request that is
        // being awaited.
        if (currentRequestFrame != null && currentRequestFrame == request) {
            frameLatch?.release()
            frameShouldContinueQueue.offer(false)
        }
    }

    fun connect() {

        dispatchQueue.execute {
            channel.listener = object : ObvezaOperation.OperationListener {
              override  fun onError(errorCode: Int) {

                    // While closing, a channel error closes the channel directly instead of
                    // waiting for CloseAck.
                    if (closeConnectionState) {
                        disconnectChannelNow()
                    }

                    listener?.onError(errorCode)
                }

              override  fun onComplete() {
                    clearFrameCache()
                    listener?.onDisconnected()
                }

              override  fun onCancel() {
                    //we send a Ping and expect a PONG as a response,
                    //  if this is received, we are in a healthy state and we consider the channel ready.
                    // (following there is a switch for the secure channel)
                    enqueueFrame(createPingFrame())

                    channel.getTarget()


                }

              override  fun onData(bytes: ByteArray) {
                    receiveFrame(bytes)
                }
            }

            // Reset before opening, so that after a reconnect disconnect() can send a CloseFrame
            // again.
            closeConnectionState = false
            channel.open()

        }


    }

    override fun disconnect() {

        // Only the first disconnect on a done channel sends a CloseFrame and closes on CloseAck.
        // Repeated calls, or a channel that is not done, close straight away.
        if (!closeConnectionState && channel.isDone()) {
            closeConnectionState = true
            Logger.debug("Gentle disconnect")
            // Queued requests are dropped first, so the CloseFrame is the only frame left to send.
            clearFrameCache()
            Logger.debug("Sending close frame")
            sendFrame(CloseFrame(object : ObvezaRequest.ResponseListener<CloseAckFrame> {

                override fun onTimeout(): Boolean {
                    return false
                }

                override fun onResponse(response: CloseAckFrame) {
                    Logger.debug("CloseAck")
                    disconnectChannelNow()
                }
            }))
        } else {
            disconnectChannelNow()
        }
    }

    /**
     * If the shared key is NOT accessible (not required or other), we return null.
     *
     * @return the shared key currently used in this channel.
     */
    fun getSecureContextSharedKey(): ByteArray? {
        // Returns null before the secure sequence succeeds and for any context other than
        // SharedKeySecureContext.
        secureContext?.let {
            if (it is SharedKeySecureContext) {
                return it.sharedKey
            }
        }
        return null
    }

    fun removeFrameHandler(frameHandler: UnexpectedFrameHandler) {
        frameHandlers.remove(frameHandler)
    }

    fun setUnexpectedFrameHandler(handler: ObvezaMarker?) {
    }

    override fun sendFrame(request: ObvezaRequest) {
        // Never blocks. waitNextFrame sends requests in FIFO order, one at a time.
        pendingFrames.offer(request)
    }


    override fun maxPayloadSize(): Int {
        // The secure framing costs 20 bytes of payload: 992 - 972 = 20.
        return if (secureContext != null) 972 else 992
    }

    override fun setListener(listener: ObvezaConnection.ConnectionListener?) {
        this.listener = listener
    }

    // The kits' ObvezaService form of the same link. Its listener reads the events as the kits'
    // blocks do (ObvezaConnect): onConnected = ready (this class's onClosed), onReady = timeout
    // (this class's onConnected).
    override fun setListener(listener: ObvezaService.Listener?) {
        this.listener = if (listener == null) null else object : ObvezaConnection.ConnectionListener {
            override fun onConnected() = listener.onReady()
            override fun onDisconnected() = listener.onDisconnected()
            override fun onClosed() = listener.onConnected()
            override fun onError(error: Int) = listener.onError(error)
        }
    }

    override fun sendFrame(frame: ObvezaRequestFrame) = sendFrame(FrameRequest.of(frame))

    override fun cancelFrame(frame: ObvezaRequestFrame) = cancelFrame(FrameRequest.of(frame))

    companion object {
        private const val KEEP_ALIVE_DELAY = 15

        /** The keep-alive pings run here (DispatchQueue.executeDelayed waits KEEP_ALIVE_DELAY s). */
        private val keepAliveQueue = DispatchQueue("ObvezaCoordinator.keepAlive", DispatchQueueType.Concurrent)

        // Entry points of the coordinator's task classes (ObvezaCoordinatorRunnable,
        // ObvezaServiceFunction, ObvezaResultFunction), which run one step of a given coordinator.
        @JvmStatic
        fun sendKeepAlivePing(coordinator: ObvezaCoordinator) = coordinator.sendKeepAlivePing()

        @JvmStatic
        fun queueSecureFrame(coordinator: ObvezaCoordinator, request: ObvezaRequest): Any {
            coordinator.queueSecureFrame(request)
            return Unit
        }

        @JvmStatic
        fun onSecureContextResult(coordinator: ObvezaCoordinator, secureContext: SecureContext?): Any {
            coordinator.onSecureContextResult(secureContext)
            return Unit
        }
    }
}
