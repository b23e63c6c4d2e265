package unnamed

import java.util.Arrays
import java.util.concurrent.atomic.AtomicInteger

/**
 * Collects all sources concurrently and hands the latest value of every source to the
 * combiner once each source has produced at least one value.
 */
class ParallelMergeLambda(
    val flows: Array<FlowSource>,
    val combiner: Combiner,
    val collector: ValueCollector,
    completion: ContinuationRef?
) : SuspendBlock(2, completion), TwoArgFunction {
    lateinit var channel: ReceiveQueue

    // Per source, the epoch in which it last delivered a value.
    lateinit var sourceEpochs: ByteArray

    var remaining = 0

    var epoch = 0

    var label = 0

    // Holds the scope before the first resume, the value array afterwards.
    var state: Any? = null

    override fun create(value: Any?, completion: ContinuationRef?): ContinuationRef {
        val combiner = this.combiner
        val collector = this.collector
        val lambda = ParallelMergeLambda(flows, combiner, collector, completion)
        lambda.state = value
        return lambda
    }

    override fun invoke(scope: Any?, completion: Any?): Any? {
        return (create(scope as TaskScope, completion as ContinuationRef) as ParallelMergeLambda)
            .invokeSuspend(UnitValue.INSTANCE)
    }

    @Suppress("UNCHECKED_CAST")
    override fun invokeSuspend(result: Any?): Any? {
        val unset = ClassCastUtil.UNINITIALIZED
        val currentLabel = this.label
        val suspended = SuspendState.COROUTINE_SUSPENDED
        var remaining: Int
        val epochs: ByteArray
        val channel: ReceiveQueue
        val values: Array<Any?>
        var epoch: Int
        var received: Any?
        if (currentLabel == 1) {
            epoch = this.epoch
            remaining = this.remaining
            epochs = this.sourceEpochs
            channel = this.channel
            values = this.state as Array<Any?>
            ResultChecks.throwOnFailure(result)
            received = (result as SuccessResult).value
        } else {
            val startEpoch: Int
            if (currentLabel != 0) {
                if (currentLabel != 2 && currentLabel != 3) {
                    ErrorReporter.invalidState("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                startEpoch = this.epoch
                remaining = this.remaining
                epochs = this.sourceEpochs
                channel = this.channel
                values = this.state as Array<Any?>
                ResultChecks.throwOnFailure(result)
            } else {
                ResultChecks.throwOnFailure(result)
                val scope = this.state as TaskScope
                val flows = this.flows
                remaining = flows.size
                if (remaining == 0) {
                    return UnitValue.INSTANCE
                }
                values = arrayOfNulls<Any>(remaining)
                Arrays.fill(values, 0, remaining, unset)
                val queue = StringCodec.newChannel(remaining, 6, null)
                val collectCount = AtomicInteger(remaining)
                // Launch flow collectors
                for (i in 0 until remaining) {
                    CoroutineBuilders.launch(scope, null, SourceCollector(flows, i, collectCount, queue, null), 3)
                }
                // Remember the epoch in which each source last delivered.
                epochs = ByteArray(remaining)
                channel = queue
                startEpoch = 0
            }
            epoch = (startEpoch + 1).toByte().toInt()
            this.state = values
            this.channel = channel
            this.sourceEpochs = epochs
            this.remaining = remaining
            this.epoch = epoch
            this.label = 1
            received = channel.receiveCatching(this)
            if (received === suspended) {
                return suspended
            }
        }
        // Now read & combine elements:
        while (true) {
            if (received is FailedResult) {
                received = null
            }
            var update: SelectResult = (received as SelectResult?) ?: break
            while (true) {
                val index = update.index
                val previous = values[index]
                values[index] = update.value
                if (previous === unset) {
                    remaining--
                }
                if (epochs[index].toInt() == epoch) {
                    break
                }
                epochs[index] = epoch.toByte()
                var next = channel.tryReceive()
                if (next is FailedResult) {
                    next = null
                }
                update = (next as SelectResult?) ?: break
            }
            if (remaining == 0) {
                this.state = values
                this.channel = channel
                this.sourceEpochs = epochs
                this.remaining = remaining
                this.epoch = epoch
                this.label = 2
                if (combiner.invoke(collector, values, this) === suspended) {
                    return suspended
                }
            }
            epoch = (epoch + 1).toByte().toInt()
            this.state = values
            this.channel = channel
            this.sourceEpochs = epochs
            this.remaining = remaining
            this.epoch = epoch
            this.label = 1
            received = channel.receiveCatching(this)
            if (received === suspended) {
                return suspended
            }
        }
        return UnitValue.INSTANCE
    }
}
