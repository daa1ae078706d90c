/*
 * Wraps a boolean fixed at construction; there is no setter.
 */
package com.dordario.parents.loveread.state;

public class Flag
{
    private boolean value;

    public Flag(boolean value)
    {
        this.value = value;
    }

    public boolean getValue()
    {
        return value;
    }
}
