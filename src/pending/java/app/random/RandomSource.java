/*
 * Routes nextDouble and nextInt to whatever Random the subclass returns from random().
 */
package app.random;

import java.util.Random;

public abstract class RandomSource extends RandomBase {

    @Override
    public double nextDouble() {
        return random().nextDouble();
    }

    @Override
    public int nextInt(int bound) {
        return random().nextInt(bound);
    }

    public abstract Random random();
}
