/*
 * Holds the state of a block-wise sieve. start is the first value of the current block, marked
 * flags the values a small prime divides, and index points at the next value to look at. The
 * constructor builds the prime table and sieves the first block. ձ() then returns unmarked values
 * one at a time; when a block is used up it moves start on and sieves again, and it returns null
 * once start passes end.
 */
package nts;

import java.math.BigInteger;

// Yields the values start + k*step up to end that are not divisible by a small prime,
// smallest first, sieving blocks of at most 32768 values at a time.
public class u4d7
{
	public BigInteger	start, end, step;
	public int			index;
	public int[] 		smallPrimes = new int[3511];
	public boolean[] 	marked;

	public u4d7(BigInteger start, BigInteger end, BigInteger step) throws u1dbd
	{
		this.start = start;
		this.end = end;
		this.step = step;
		this.index = 0;

		// first lets find all small primes
		int count=1; // how many primes are found
		int checklimit=1; // checklimit for sieving
		// Entry 0 is 1; its modular inverse is 0, so sieve skips it.
		smallPrimes[0]=(int)1;
		for( int currprime = 3; currprime <= 32719; currprime += 2)
		{
			// try to divide by every prime known
			int i=1;
			for(i=1; i<checklimit; i++)
			{
				if( currprime % smallPrimes[i] == 0 )
					break;
			}

			// if it is a prime
			if(i == checklimit)
			{
				smallPrimes[count] = currprime;
				// Trial division uses at most the odd primes at indexes 1 to 53, up to 251, whose
				// square exceeds 32719.
				checklimit = count<54?count:54;
				count++;
			}
		}
		sieve();
	}

	public BigInteger ձ() throws u1dbd
	{
		// skip non-candidates
		int i;
		for ( i = index; i < marked.length; i++)
		{
			if (!marked[i])
			{
				index = i;
				break;
			}
		}
		if(i == marked.length)
		{
			// sieve finished
			start = start.add(step.multiply(BigInteger.valueOf(marked.length)));
			if (start.compareTo(end) > 0)
				return null;
			index = 0;
			sieve();
			return ձ();
		}

		index++;
		return start.add(step.multiply(BigInteger.valueOf(index-1)));
	}

	public void sieve() throws u1dbd
	{
		if (step.equals(BigInteger.ZERO))
			throw new u1dbd(u571.ⴊ("", 0, 26, 124));

		// The block holds the values left up to end, capped at 32768: start 10, end 100 and step 3
		// give 31.
		int count = end.subtract(start).divide(step).add(BigInteger.ONE).min(BigInteger.valueOf(32768)).intValue();
		marked = new boolean[count];

		for (int i=0; i<3511; i++)
		{
			BigInteger step2inv = step.modInverse( BigInteger.valueOf(smallPrimes[i]) );

			// cross out every candidate divisible by a prime in [smallPrimes]
			boolean[] marked = this.marked;

			int prime = smallPrimes[i];
			BigInteger tempStart = start;
			BigInteger tempStep2 = step;
			if (step2inv.intValue() > 0)
			{
				int startMod = tempStart.mod(BigInteger.valueOf(prime)).intValue();
				// d_begin is the first index whose value the prime divides. For start 10, step 3
				// and prime 7, startMod is 3 and the inverse is 5, so d_begin is (4*5)%7 = 6,
				// whose value is 28. The product stays below 32719 squared, within int range.
				int d_begin = (prime - startMod) * step2inv.intValue() % prime;

				// only for a start that fits into a single int
				int resultLength = (tempStart.bitLength() +31)/32;
				if(resultLength <= 1)
				{
					BigInteger attempt = tempStart.add(tempStep2.multiply(BigInteger.valueOf(d_begin)));
					if (attempt.intValue() == prime)
					{
						// A small start can equal the prime itself, which is kept: with start 3
						// and step 2, index 0 holds 3, so crossing out starts at index 3, the
						// value 9.
						d_begin += prime; // don't cross out the prime itself
					}
				}

				for (int j = d_begin; j < this.marked.length; j+=prime)
					marked[j] = true;
			}
		}
	}
}
