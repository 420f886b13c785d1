/*
 * Walks a generator sequence lazily. The first value comes from getInitialValue and each later one
 * from getNextValue on the previous value; a null result ends iteration. hasNext and next share
 * state, so each value is computed only once.
 */
package app.sequence

import java.util.NoSuchElementException

class GeneratorIterator(val sequence: GeneratorSequence<Any>) : Iterator<Any> {
    // -2：尚未開始，-1：需要計算下一個元素，0：已結束，1：已有下一個元素
    var state = -2
    var currentValue: Any? = null

    fun computeNext() {
        // getNextValue runs only from state -1, which next sets after returning a non-null value,
        // so the !! holds.
        currentValue = if (state == -2) sequence.getInitialValue() else sequence.getNextValue(currentValue!!)
        state = if (currentValue == null) 0 else 1
    }

    /**
     * 驗證元素是否可以被迭代
     */
    override fun hasNext(): Boolean {
        if (state < 0) {
            computeNext()
        }
        return state == 1
    }

    override fun next(): Any {
        if (state < 0) {
            computeNext()
        }

        // Once ended, state stays 0, so further calls keep throwing without recomputing.
        if (state == 0) {
            throw NoSuchElementException()
        }
        val result = currentValue
        // 把狀態設定成需要重新計算下一個元素
        state = -1
        return result!!
    }
}
