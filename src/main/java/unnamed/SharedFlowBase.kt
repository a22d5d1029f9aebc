/*
 * A pool of subscriber slots guarded by the instance's own lock. allocateSlot grows the array when
 * it is full. It then scans circularly from nextIndex for a slot that accepts allocation. freeSlot
 * releases a slot and resumes the continuations it returns after leaving the lock.
 */
package unnamed

import kotlin.coroutines.resume
import kotlinx.coroutines.flow.internal.AbstractSharedFlowSlot

/**
 * 内部抽象类, 包含基本插槽分配功能
 */
internal abstract class SharedFlowBase<S : AbstractSharedFlowSlot<*>> {
    /**
     * 所有槽位数组, 此数组将按需扩大
     */
    @JvmField
    var slots: Array<S?>? = null

    /**
     * 已分配的槽位数
     */
    @JvmField
    var subscriberCount: Int = 0

    /**
     * 下一次查找空闲槽位的起始索引
     */
    @JvmField
    var nextIndex: Int = 0

    /**
     * 创建一个新的槽位实例
     */
    abstract fun createSlot(): S

    /**
     * 创建槽位数组
     */
    abstract fun createSlotArray(): Array<S?>

    /**
     * 分配一个空闲槽位
     */
    fun allocateSlot(): S {
        synchronized(this) {
            // allocate under this lock
            var slots = this.slots ?: createSlotArray().also { this.slots = it }
            // Doubling when every slot is taken means a free slot exists, so the scan below ends.
            // For example, 4 slots with 4 subscribers become 8.
            if (subscriberCount >= slots.size) slots = slots.copyOf(2 * slots.size).also { this.slots = it }
            var index = nextIndex
            var slot: S
            while (true) {
                slot = slots[index] ?: createSlot().also { slots[index] = it }
                index++
                if (index >= slots.size) index = 0
                @Suppress("UNCHECKED_CAST")
                if ((slot as AbstractSharedFlowSlot<Any>).allocateLocked(this)) break // break when found and allocated free slot
            }
            // The next search starts right after the slot just taken.
            nextIndex = index
            subscriberCount++
            return slot
        }
    }

    /**
     * 释放之前分配的槽位, 并恢复返回的挂起续体
     */
    fun freeSlot(slot: S) {
        val resumes = synchronized(this) {
            subscriberCount--
            if (subscriberCount == 0) nextIndex = 0
            @Suppress("UNCHECKED_CAST")
            (slot as AbstractSharedFlowSlot<Any>).freeLocked(this) // 返回需要恢复的续体
        }
        // Resuming happens outside the lock, so resumed code never runs while holding it.
        for (cont in resumes) cont?.resume(Unit)
    }
}
