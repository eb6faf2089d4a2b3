// Stand-in for androidx WorkManager (not served here): a small scheduler that really runs each
// enqueued worker on a background thread after its initial delay (timed by the main looper, so
// Robolectric's clock moves it), repeats periodic work at its interval, runs unique work of one
// name one after another, and cancels by tag. Constraints are kept, not enforced.
package androidx.work

import android.content.Context
import android.os.Handler
import android.os.Looper
import java.util.concurrent.TimeUnit
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class Data private constructor(val keyValueMap: Map<String, Any?>) {
    fun getString(key: String): String? = keyValueMap[key] as? String
    fun getInt(key: String, defaultValue: Int): Int = keyValueMap[key] as? Int ?: defaultValue
    fun getDouble(key: String, defaultValue: Double): Double = keyValueMap[key] as? Double ?: defaultValue
    fun getStringArray(key: String): Array<String>? = (keyValueMap[key] as? Array<*>)?.map { it as String }?.toTypedArray()

    class Builder {
        private val values = mutableMapOf<String, Any?>()
        fun putString(key: String, value: String?) = apply { values[key] = value }
        fun putInt(key: String, value: Int) = apply { values[key] = value }
        fun putDouble(key: String, value: Double) = apply { values[key] = value }
        fun putStringArray(key: String, value: Array<String>) = apply { values[key] = value.copyOf() }
        fun build() = Data(values.toMap())
    }

    companion object {
        @JvmField
        val EMPTY = Data(emptyMap())
    }
}

enum class NetworkType { NOT_REQUIRED, CONNECTED }

enum class ExistingWorkPolicy { REPLACE, KEEP, APPEND }

enum class ExistingPeriodicWorkPolicy { REPLACE, KEEP }

class Constraints private constructor(val requiredNetworkType: NetworkType) {
    class Builder {
        private var networkType = NetworkType.NOT_REQUIRED
        fun setRequiredNetworkType(type: NetworkType) = apply { networkType = type }
        fun build() = Constraints(networkType)
    }
}

class WorkerParameters internal constructor(val inputData: Data, val tags: Set<String>)

abstract class ListenableWorker(context: Context, parameters: WorkerParameters) {
    val applicationContext: Context = context.applicationContext
    val inputData: Data = parameters.inputData

    sealed class Result {
        class Success : Result()
        class Failure : Result()
        class Retry : Result()

        companion object {
            @JvmStatic fun success(): Result = Success()
            @JvmStatic fun failure(): Result = Failure()
            @JvmStatic fun retry(): Result = Retry()
        }
    }
}

abstract class CoroutineWorker(context: Context, parameters: WorkerParameters) : ListenableWorker(context, parameters) {
    open val coroutineContext: CoroutineContext = Dispatchers.Default

    abstract suspend fun doWork(): Result
}

abstract class WorkRequest internal constructor(
    val workerClass: Class<out ListenableWorker>,
    val tags: Set<String>,
    val initialDelayMs: Long,
    val constraints: Constraints,
    val inputData: Data,
    val intervalMs: Long,
) {
    abstract class Builder<B : Builder<B, W>, W : WorkRequest>(internal val workerClass: Class<out ListenableWorker>) {
        internal val tags = mutableSetOf<String>()
        internal var initialDelayMs = 0L
        internal var constraints = Constraints.Builder().build()
        internal var inputData = Data.EMPTY

        @Suppress("UNCHECKED_CAST")
        private fun self() = this as B
        fun addTag(tag: String) = self().also { tags.add(tag) }
        fun setInitialDelay(duration: Long, unit: TimeUnit) = self().also { initialDelayMs = unit.toMillis(duration) }
        fun setConstraints(value: Constraints) = self().also { constraints = value }
        fun setInputData(value: Data) = self().also { inputData = value }
        abstract fun build(): W
    }
}

class OneTimeWorkRequest private constructor(builder: Builder) :
    WorkRequest(builder.workerClass, builder.tags.toSet(), builder.initialDelayMs, builder.constraints, builder.inputData, 0) {
    class Builder(workerClass: Class<out ListenableWorker>) : WorkRequest.Builder<Builder, OneTimeWorkRequest>(workerClass) {
        override fun build() = OneTimeWorkRequest(this)
    }
}

class PeriodicWorkRequest private constructor(builder: Builder) :
    WorkRequest(builder.workerClass, builder.tags.toSet(), builder.initialDelayMs, builder.constraints, builder.inputData, builder.intervalMs) {
    class Builder(workerClass: Class<out ListenableWorker>, interval: Long, unit: TimeUnit) :
        WorkRequest.Builder<Builder, PeriodicWorkRequest>(workerClass) {
        internal val intervalMs = unit.toMillis(interval)
        override fun build() = PeriodicWorkRequest(this)
    }
}

class WorkManager private constructor(private val context: Context) {
    private class Scheduled(val request: WorkRequest, val uniqueName: String?) {
        var cancelled = false
    }

    private val main = Handler(Looper.getMainLooper())
    private val scope = CoroutineScope(Dispatchers.Default)
    private val scheduled = mutableListOf<Scheduled>()
    private val chains = mutableMapOf<String, Mutex>()

    fun enqueue(request: WorkRequest) = schedule(Scheduled(request, null), request.initialDelayMs)

    fun enqueueUniqueWork(name: String, policy: ExistingWorkPolicy, request: OneTimeWorkRequest) {
        if (policy == ExistingWorkPolicy.KEEP && pending { it.uniqueName == name }) return
        if (policy == ExistingWorkPolicy.REPLACE) cancel { it.uniqueName == name }
        schedule(Scheduled(request, name), request.initialDelayMs)
    }

    fun enqueueUniquePeriodicWork(name: String, policy: ExistingPeriodicWorkPolicy, request: PeriodicWorkRequest) {
        if (policy == ExistingPeriodicWorkPolicy.KEEP && pending { it.uniqueName == name }) return
        cancel { it.uniqueName == name }
        schedule(Scheduled(request, name), request.initialDelayMs)
    }

    fun cancelAllWorkByTag(tag: String) = cancel { tag in it.request.tags }

    private fun pending(match: (Scheduled) -> Boolean) = synchronized(scheduled) { scheduled.any(match) }

    private fun cancel(match: (Scheduled) -> Boolean) = synchronized(scheduled) {
        scheduled.filter(match).forEach { it.cancelled = true }
        scheduled.removeAll(match)
    }

    private fun schedule(work: Scheduled, delayMs: Long) {
        synchronized(scheduled) { scheduled.add(work) }
        main.postDelayed({ if (!work.cancelled) run(work) }, delayMs)
    }

    private fun run(work: Scheduled) {
        val request = work.request
        if (request.intervalMs > 0) main.postDelayed({ if (!work.cancelled) run(work) }, request.intervalMs)
        else synchronized(scheduled) { scheduled.remove(work) }
        val chain = work.uniqueName?.let { synchronized(chains) { chains.getOrPut(it) { Mutex() } } } ?: Mutex()
        scope.launch {
            chain.withLock {
                val worker = request.workerClass.getConstructor(Context::class.java, WorkerParameters::class.java)
                    .newInstance(context, WorkerParameters(request.inputData, request.tags))
                (worker as CoroutineWorker).doWork()
            }
        }
    }

    companion object {
        private var instance: WorkManager? = null

        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): WorkManager =
            instance?.takeIf { it.context === context.applicationContext }
                ?: WorkManager(context.applicationContext).also { instance = it }
    }
}
