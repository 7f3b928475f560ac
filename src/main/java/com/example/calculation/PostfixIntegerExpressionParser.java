package com.example.calculation;

import java.util.StringTokenizer;

public class PostfixIntegerExpressionParser {

	/*
	 * This class contains an instance of the BoundedIntegerStack class and
	 * provides a method in which postfix arithmetic expressions containing
	 * space separated integer operands and operators (+, -, * and /)
	 * are evaluated
	 */
	private String expression;

	private BoundedIntegerStack stack;

	private int intermediateResult;

	public PostfixIntegerExpressionParser(String expression)

	{

		this.expression = expression;

		intermediateResult = 0;

	}

	private boolean isOperator(char character)

	{

		switch (character)

		{

		case '+':

		case '-':

		case '*':

		case '/':

			return true;

		}

		return false;

	}

	private void compute(int operand1, int operand2, char operator)

	{

		switch (operator)

		{

		case '+':

			intermediateResult = operand1 + operand2;

			break;

		case '-':

			intermediateResult = operand1 - operand2;

			break;

		case '*':

			intermediateResult = operand1 * operand2;

			break;

		case '/':

			// Integer division truncates toward zero: 7 / 2 is 3 and -7 / 2 is -3. A zero divisor
			// throws ArithmeticException.
			intermediateResult = operand1 / operand2;

			break;

	

		}

	}

	public void parse()

	{

		StringTokenizer tokens = new StringTokenizer(expression);
		// Capacity equals the token count, which covers every token being an operand. For example,
		// "3 4 + 2 *" gives capacity 5.
		int stackSize = tokens.countTokens();
		stack = new BoundedIntegerStack(stackSize);

		while (tokens.hasMoreTokens())

		{

			String token = tokens.nextToken();

			// A token is an operator only when it is that one character, so "-5" is an operand.
			char firstCharacter = token.charAt(0);

			if (isOperator(firstCharacter) && token.length() == 1)

			{

				// The right operand is popped first because it was pushed last. "7 2 -" gives 7 -
				// 2 = 5.
				int operand2 = stack.pop();

				int operand1 = stack.pop();

				compute(operand1, operand2, firstCharacter);

				stack.push(intermediateResult);

			}

			else

			{

				Integer element = new Integer(token);

				stack.push(element.intValue());

			}

		}

	}

	public int evaluate()

	{

		parse();

		return stack.pop();

	}

}
