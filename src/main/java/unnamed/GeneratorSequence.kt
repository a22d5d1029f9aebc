/*
 * A lazy sequence that yields seed(), then applies nextFunction to the previous value until it
 * returns null. Each iterator starts again from seed. For example, seed 1 with x*2 while below 5,
 * else null, gives 1, 2, 4.
 */
package unnamed

class GeneratorSequence<T : Any>(
    private val seed: () -> T?,
    private val nextFunction: (T) -> T?
) : Sequence<T> {

    override fun iterator(): Iterator<T> = object : Iterator<T> {
        private var nextValue: T? = null

        // -2: not started, -1: value consumed, 0: finished, 1: value ready
        private var state = -2

        private fun computeNext() {
            // nextValue is non-null here because state becomes -1 only after next has returned a
            // value.
            nextValue = if (state == -2) seed() else nextValue!!.let { nextFunction(it) }
            state = if (nextValue == null) 0 else 1
        }

        override operator fun hasNext(): Boolean {
            if (state < 0) {
                computeNext()
            }
            return state == 1
        }

        override operator fun next(): T {
            if (state < 0) {
                computeNext()
            }
            if (state == 0) {
                throw NoSuchElementException()
            }
            val answer: T = nextValue as T
            state = -1
            return answer
        }
    }
}
