// Stand-in for Room's runtime (not served here; its annotations are, from room-common). A database
// class written by hand over SQLite extends RoomDatabase and has a (Context, String name)
// constructor, which build() calls; its DAOs tell the invalidation tracker of each change.
package androidx.room

import android.content.Context

object Room {
    @JvmStatic
    fun <T : RoomDatabase> databaseBuilder(context: Context, klass: Class<T>, name: String) = Builder(context, klass, name)

    class Builder<T : RoomDatabase>(private val context: Context, private val klass: Class<T>, private val name: String) {
        fun fallbackToDestructiveMigration() = this
        fun allowMainThreadQueries() = this
        fun build(): T = klass.getConstructor(Context::class.java, String::class.java).newInstance(context, name)
    }
}

abstract class RoomDatabase {
    val invalidationTracker = InvalidationTracker()

    abstract fun close()
}

class InvalidationTracker {
    abstract class Observer(vararg tables: String) {
        internal val tables: Set<String> = tables.toSet()

        abstract fun onInvalidated(tables: MutableSet<String>)
    }

    private val observers = mutableListOf<Observer>()

    fun addObserver(observer: Observer) = synchronized(observers) { observers.add(observer) }

    fun removeObserver(observer: Observer) = synchronized(observers) { observers.remove(observer) }

    /** Tells each observer of these tables that they changed. */
    fun notifyObserversByTableNames(vararg tables: String) {
        val changed = tables.toSet()
        synchronized(observers) { observers.toList() }
            .filter { it.tables.any(changed::contains) }
            .forEach { it.onInvalidated(changed.toMutableSet()) }
    }
}
