/*
 * A fixed-capacity stack of ints. A push onto a full stack is silently dropped, and a pop from an
 * empty stack returns Integer.MIN_VALUE, so callers cannot tell an empty pop from a stored
 * MIN_VALUE.
 */
package com.example.calculation;

public class BoundedIntegerStack {

	private int maximumStackSize;

	private int stackArray[];

	private int stackTop;

	public BoundedIntegerStack(int maximumStackSize)

	{

		this.maximumStackSize = maximumStackSize;

		stackArray = new int[maximumStackSize];

		stackTop = 0;

	}

	public void push(int element)

	{

		if (!isFull())

		{

			stackArray[stackTop] = element;

			stackTop++;
			// the slot above the top is only cleared while it is inside the array
			if (stackTop < stackArray.length)
				stackArray[stackTop]=Integer.MIN_VALUE;

		}

	}

	public int pop()

	{

		// For example, with stackTop 0 nothing is read and Integer.MIN_VALUE is returned.
		if (isEmpty())

			return Integer.MIN_VALUE;

		else

		{

			stackTop--;

			int element = stackArray[stackTop];

			// The vacated slot is reset to Integer.MIN_VALUE, so every slot at or above stackTop
			// holds that marker.
			stackArray[stackTop]=Integer.MIN_VALUE;

			return element;

		}

	}

	public int size()

	{

		return stackTop;

	}

	public boolean isFull()

	{

		return size() == maximumStackSize;

	}

	public boolean isEmpty()

	{

		return size() == 0;

	}

	

}
