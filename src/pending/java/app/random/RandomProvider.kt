/*
 * Returns java.util.Random instances obtained from a held ThreadRandom.
 */
package app.random

import java.util.Random

class RandomProvider : RandomSource() {

    private val threadRandom = ThreadRandom()

    override fun random(): Random = threadRandom.get()
}
