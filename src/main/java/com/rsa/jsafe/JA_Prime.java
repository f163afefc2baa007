package com.rsa.jsafe;

import java.security.SecureRandom;

public final class JA_Prime
{
	private static short[] firstSmallPrimes =
		{3,5,7,11,13,17,19,23,29,31,37,41,43,47,53,59,61,67,71,73,79,
		 83,89,97,101,103,107,109,113,127,131,137,139,149,151,157,163,167,173,179,181,
		 191,193,197,199,211,223,227,229,233,239,241,251};
	private static int LAST_INDEX = 52;
	private static int MAX_SMALL_PRIME = 65521;
	private static int PRIME_ROSTER_SIZE = 500;

	/**
	* Returns the number of Miller-Rabin rounds to run on a candidate prime.
	* 
	* @param bitLength The number of bits in the prime candidate
	* @returns The number of tests that should be performed on a random prime.
	**/
	static int requiredIterationsForRabin(int bitLength)
	{
		// Fixed at 50 for every accepted bit length.
		return 50;
	}

	/**
	 * This method will use several techniques to build a probable prime.
	 * @param prime The JCMPInteger that should be primified.  When the method exits,
	 * 	the parameter will contain a probable prime.
	 * @param input1 A probable prime; also used as scratch space afterwards
	 * @param input2 A probable prime; also used as scratch space afterwards
	 * @param exponent the public exponent
	 * @param publicExponent The exponent that will be used in the construction of RSA parameters.
	 * @param random The source of the Miller-Rabin witnesses, may be null
	 * @returns true if a suitable prime is built, false otherwise
	 * @throws JSAFE_InputException if the length is inappropriate or the computation fails
	**/
	public static boolean findPrime(JCMPInteger prime, JCMPInteger input1, JCMPInteger input2,
		JCMPInteger exponent, int publicExponent, SecureRandom random)
		throws JSAFE_InputException
	{
		int bitLength;
		JCMPInteger rCandidate=null;
		JCMPInteger smallestCandidateThusFar=null;
		JCMPInteger residueAux=null;
		JCMPInteger rResult=null;
		JCMPInteger smallPrime=null;
		JCMPInteger closeSmallFactor1, closeSmallFactor2;
		boolean strongTests = false;
		int i, j, k;
		int[] state = new int[2];
		byte[] bits;
		byte[] originalSieve=null;

		bitLength = prime.getBitLength();

		// Accepted sizes are 101 to 2048 bits.
		if (bitLength < 101 || bitLength > 2048)
			throw new JSAFE_InputException("Cannot build a prime, the length is inappropriate.");

		try
		{
			// Forces the starting value odd.
			prime.setBit(0, 1);
			// This is used for calculations
			// Create a JCMPInteger of the same class as prime
			smallPrime = (JCMPInteger)prime.getClass().newInstance();
			residueAux = (JCMPInteger)prime.getClass().newInstance();

			if (input1 != null && input2 != null && exponent != null)
			{
				rCandidate = (JCMPInteger)prime.getClass().newInstance();
				rResult = (JCMPInteger)prime.getClass().newInstance();
				if (!generateR(prime.getClass(), publicExponent, rResult, input1, input2, exponent, rCandidate))
				{
					return false;
				}
				prime.modReduce(rResult, residueAux);

				// Move prime up to a value congruent to rCandidate modulo r.
				rCandidate.addInPlace(prime);
				rCandidate.subtractInPlace(residueAux);

				// Example with r = 7 and prime = 100, so 100 mod 7 = 2. A target of 3 gives 101,
				// which is used as is. A target of 1 gives 99, which is below prime, so prime
				// becomes 99 + 7 = 106.
				if (prime.compareTo(rCandidate) > 0)
					rCandidate.add(rResult, prime);
				else
					prime.setValue(rCandidate);

				// Keep the candidate odd; an even r cannot fix an even candidate.
				if (prime.getBit(0) == 0)
				{
					if (rResult.getBit(0) == 0)
					{
						return false;
					}
					prime.addInPlace(rResult);
				}
				// The step must be even so that all candidates stay odd.
				if (rResult.getBit(0) == 1)
					rResult.addInPlace(rResult);
				strongTests = true;
			}
			else
			{
				rResult = null;
				strongTests = false;
			}
			// Slot k stands for the starting prime plus k steps, where a step is 2 or the even
			// rResult. A nonzero entry means some small prime divides that candidate.
			originalSieve = new byte[PRIME_ROSTER_SIZE];  // initialized to 0
			state[0]=0; state[1]=0;
			for (;;)
			{
				getNextSmallPrime(state);
				i = state[0];
				smallPrime.setValue(i);
				prime.modReduce(smallPrime, residueAux);

				// The residue is below i, and i is at most 65521, so it fits in an int.
				bits = residueAux.toOctetString();
				j=0;
				for ( k=0; k< bits.length; k++)
					j=(j<<8) + (bits[k]&0xff);

				if (j != 0)
				{
					if (rResult != null )
					{
						k = findEvenDivisor(rResult, smallPrime, rCandidate, i, j, PRIME_ROSTER_SIZE - 1);
					}
					else
					{
						// Slot k stands for prime + 2k, so k must satisfy j + 2k = 0 mod i. For
						// odd j, i - j is even: i = 7, j = 3 gives k = 2, and 3 + 4 = 7. For even
						// j, k = i - j/2: j = 4 gives k = 5, and 4 + 10 = 14.
						if ((j&1)==1)
							k = (i-j)/2;
						else
							k = i-j/2;
					}
				}
				else
					k = 0;
				// A k of PRIME_ROSTER_SIZE or more marks nothing.
				for (; k < PRIME_ROSTER_SIZE; k+=i)
					originalSieve[k]= 1;
				// The last small prime, 65521, is sieved and then ends the loop.
				if (i < MAX_SMALL_PRIME && i > 0)
					continue; // keep sieving until the small primes run out

				// From here input1, input2 and rCandidate serve only as scratch for the primality
				// tests.
				closeSmallFactor1 = input1;
				closeSmallFactor2 = input2;
				smallestCandidateThusFar = rCandidate;
				j = 0;
				// Walks the sieve. j counts the slots since the last tested candidate, so prime
				// always equals the value of slot k. j is 0 at first, so slot 0 is the starting
				// value itself.
				for (k=0; k < PRIME_ROSTER_SIZE; k++)
				{
					if (originalSieve[k]!= 0)
						{
						j++;
						continue;
					}
					if (rResult != null)
					{
						smallPrime.setValue(j);
						// smallestCandidateThusFar holds j * rResult here.
						rResult.multiply(smallPrime,smallestCandidateThusFar);
						prime.addInPlace(smallestCandidateThusFar);
					}
					else
					{
						prime.addInPlace(j<<1);  // only even addends
					}
					if (exponent != null)
					{
						prime.modReduce(exponent, residueAux);
						// Skip candidates where the exponent divides prime - 1
						smallPrime.setValue(1);
						// smallPrime holds 1 just for this comparison.
						if ( smallPrime.compareTo(residueAux) == 0)
						{
							j=1;
							continue;
						}
					}
					if (strongTests)
					{
						if (closeSmallFactor1 == null)
							closeSmallFactor1=(JCMPInteger)prime.getClass().newInstance();
						if (closeSmallFactor2 == null)
							closeSmallFactor2=(JCMPInteger)prime.getClass().newInstance();
						if (smallestCandidateThusFar == null)
							smallestCandidateThusFar = (JCMPInteger)prime.getClass().newInstance();
						// Miller-Rabin runs first, and only candidates that pass it get the Lucas
						// test.
						if (rabinTest(prime, smallPrime, residueAux, closeSmallFactor1, random))
						{
							if (lucasLehmerTest(prime.getClass(), prime, smallPrime, residueAux, closeSmallFactor1,
										closeSmallFactor2, smallestCandidateThusFar))
							{
								return true;
							}
						}
					}
					else
					{
						// Without r, only a Fermat check to bases 3, 5, 7 and 11 is run.
						if (fermatTest(prime, smallPrime, residueAux)) return true;
					}
				// The candidate just tested sits at slot k, so the next slot is one step away.
				j=1;
				}
				break;
			}
		} // try
		catch (InstantiationException e)
		{
			throw new JSAFE_InputException("Could not build a prime.");
		}
		catch (IllegalAccessException e)
		{
			throw new JSAFE_InputException("Could not build a prime.");
		}
		catch (JSAFE_Exception e)
		{
			throw new JSAFE_InputException("Could not build a prime.");
		}
		finally {
			// Scratch values are cleared on every exit, including early returns.
			if (smallPrime != null)
				smallPrime.clearSensitiveData();
			if (rCandidate != null)
				rCandidate.clearSensitiveData();
			if (residueAux != null)
				residueAux.clearSensitiveData();
			if (rResult != null)
				rResult.clearSensitiveData();
		}
		// All PRIME_ROSTER_SIZE slots failed, so the caller has to start over from a new value.
		return false;
	}

	static void getNextSmallPrime(int[] state)
	{
		int j, k;
		if (state[1] <= LAST_INDEX) // just return the next element in the roster
			{
			// state[0] holds the current prime and state[1] the roster index.
			state[0] = firstSmallPrimes[state[1]];
			state[1]++;
			return;
		}
		else 
		{ // past the roster: trial-divide the following odd numbers by the roster
			if (state[0] < MAX_SMALL_PRIME )
			{
				// Trial division by the roster up to 251 is enough here. A composite with no
				// factor up to 251 is at least 257 * 257 = 66049, which is above MAX_SMALL_PRIME.
				j = state[0]+2;
				for (;;)
				{
					for ( k=0; k <= LAST_INDEX; ++k)
						if ( j % firstSmallPrimes[k] == 0) break;
					if (k > LAST_INDEX)
					{
						state[0]=j;
						return;
					}
					j+=2;
					if (j > MAX_SMALL_PRIME) break;
				}
			}
			// that was the last small prime
			state[0]=0;
			// Resetting both fields makes the next call start the roster again. A returned 0 means
			// the primes ran out.
			state[1]=0;
			return;
		}
	}

	/**
	 * This method will use Fermat's little theorem to identify a pseudo-prime.
	 * @param prime The JCMPInteger that should be tested.
	 * @param tmp is a scratch pad
	 * @param res is space for results
	 * @returns true if p is most likely a prime, false otherwise
	**/
	public static boolean fermatTest(JCMPInteger prime, JCMPInteger tmp, JCMPInteger res)
		throws JSAFE_InputException
	{
		if (prime == null)
			throw new JSAFE_InputException("Candidate prime is null");
		if (prime.isZero())
			return false;
		for (int i=0; i<4; ++i)
		{
			tmp.setValue(firstSmallPrimes[i]);
			// Passes when base^prime mod prime equals the base.
			tmp.modExp(prime,prime, res);
			if (res.compareTo(tmp)!=0)
				return false;
		}
		return true;
		
	}

	private static boolean generateR(Class classProto, int publicExponent, JCMPInteger r, JCMPInteger input1,
			JCMPInteger input2, JCMPInteger exponent, JCMPInteger rCandidate)
	{
		try {

		// The parity of exponent picks the construction, and the even case needs distinct inputs.
		if ((exponent.getBit(0))==0)
		{
			if (input1.compareTo(input2)== 0)
				return false;
			return generateREvenExpoCase(classProto, publicExponent, r, input1, input2, rCandidate);
		}
		else
		{ 
			return generateROddExpoCase(classProto, r, input1, input2, rCandidate);
		}
		}
		catch (JSAFE_Exception e)
		{
		}
		catch (IllegalAccessException ex1)
		{
		}
		catch (InstantiationException ex2)
		{
		}
		return false;
	}

	private static boolean generateROddExpoCase(Class classProto, JCMPInteger r, JCMPInteger p1, JCMPInteger p2,
			JCMPInteger rCandidate)
	{
		JCMPInteger fNew=null;
		JCMPInteger fOld=null;

		try {

			fNew = (JCMPInteger)classProto.newInstance();
			fOld = (JCMPInteger)classProto.newInstance();

			// r = p1 * p2, and rCandidate is 1 mod p1 and -1 mod p2. A candidate in this class
			// therefore has p1 dividing prime - 1 and p2 dividing prime + 1.
			p1.multiply(p2,r);
			pInvModQTimesP(classProto, p2, p1, fNew);
			// fNew is (P2^(-1) mod P1) * P2
			pInvModQTimesP(classProto, p1, p2, fOld);
			// fOld is (P1^(-1) mod P2) * P1

			if (fNew.compareTo(fOld)<0)
				fNew.addInPlace(r);
			// rCandidate = fNew - fOld, kept non-negative by adding r
			fNew.subtract(fOld,rCandidate);
			return true;
		} catch (JSAFE_Exception e1) {
		} catch (IllegalAccessException ex1)
		{
		} catch (InstantiationException ex2)
		{
		}
		finally
		{
			if (fNew != null)
				fNew.clearSensitiveData();
			if (fOld != null)
				fOld.clearSensitiveData();
		}
		return false;
	}	


	/*
	 * Builds r = 8 * inp1 * inp2 and the matching offset w for an even
	 * public exponent.
	 */
	private static boolean generateREvenExpoCase(Class classProto, int publicExponent, JCMPInteger r, JCMPInteger inp1, JCMPInteger inp2, JCMPInteger w)
		throws JSAFE_InputException, InstantiationException, IllegalAccessException
	{
		JCMPInteger JCm8 = (JCMPInteger)classProto.newInstance();
		JCMPInteger JCm1 = (JCMPInteger)classProto.newInstance();
		JCMPInteger JCm2 = (JCMPInteger)classProto.newInstance();
		JCMPInteger JCm3 = (JCMPInteger)classProto.newInstance();
		JCMPInteger JCm4 = (JCMPInteger)classProto.newInstance();
		JCMPInteger JCm5 = (JCMPInteger)classProto.newInstance();

		// The result w is publicExponent mod 8, 1 mod inp1 and -1 mod inp2, with r = 8 * inp1 *
		// inp2. The inverses exist only when inp1 * inp2 is odd and inp1 and inp2 are coprime.
		inp1.multiply(inp2,JCm1);
		JCm8.setValue(8);
		JCm1.modReduce(JCm8, JCm2);

		// At this point JCm1=PQ, JCm8=8.
		// JCm2 = PQ mod 8

		JCm2.modInvert( JCm8, JCm3);
		JCm3.multiply(JCm1, JCm2);

		// JCm2 = ((PQ mod 8)^(-1) mod 8) * PQ

		JCm1.multiply(JCm8, r);
		JCm1.setValue(publicExponent);
		JCm2.multiply(JCm1, JCm3);

		// r = 8PQ, JCm3 = publicExponent * JCm2

		inp2.multiply(JCm8,JCm1);
		JCm1.modReduce(inp1, JCm2);
		// At this point JCm2 = 8*P2%P1
		JCm2.modInvert(inp1, JCm1);
		JCm1.multiply(JCm8, JCm2);

		// JCm2 = 8 * ((8*P2)^(-1) mod P1)
		JCm2.multiply(inp2, JCm4);
		// JCm4 = JCm2 * P2
		inp1.multiply(JCm8,JCm1);
		JCm1.modReduce(inp2, JCm2);
		// At this point JCm2 = 8*P1%P2
		JCm2.modInvert(inp2, JCm1);
		JCm1.multiply(JCm8, JCm2);

		// JCm2 = 8 * ((8*P1)^(-1) mod P2)
		JCm2.multiply(inp1, JCm5);
		// JCm5 = JCm2 * P1
		JCm3.add(JCm4,w);
		// w is not reduced below r. Adding r before subtracting keeps it non-negative, and
		// findPrime only uses its class mod r.
		if (w.compareTo(JCm5)<0)
			w.addInPlace(r);
		w.subtractInPlace(JCm5);
		return true;
	}


	private static int findEvenDivisor(JCMPInteger ea, JCMPInteger sPrime, JCMPInteger inputAux,
		int iPrime, int j, int divisorCount)
	{

		int k,count,lastResidueValue=0;
		JCMPInteger residueAux=null;
		byte[] kStore;

		residueAux = inputAux;
		try {
			ea.modReduce(sPrime, residueAux);
			kStore = residueAux.toOctetString();
			k=0;
			for ( count=0; count< kStore.length; count++)
				k=(k<<8) + (kStore[count]&0xff);


			count=1;
			lastResidueValue=k;
			// Counts steps until j + count * (ea mod iPrime) is divisible by iPrime. For iPrime =
			// 7, j = 3 and ea mod 7 = 2, the count is 2, since 3 + 4 = 7. If ea is a multiple of
			// iPrime, no slot is divisible, so the count runs past divisorCount and the sieve is
			// left untouched.
			k=(j+k)%iPrime;
			while ((k) != 0 && count <= divisorCount)
			{
				k=(k + lastResidueValue)%iPrime;
				count++;
			}
			k=count;
		}
		catch (JSAFE_Exception e)
			{
			// a count past divisorCount marks the failure
			k = divisorCount+1;
		}
		return k;
	}

	/**
	 * This method can be used to test a suspected prime for primeness
	 * with the Miller-Rabin test.
	 * @param prime The JCMPInteger that should be tested.
	 * @param input1 scratch space for the odd part of prime - 1
	 * @param privateValue scratch space for the random witnesses
	 * @param r scratch space for intermediate results
	 * @param random The source of witnesses; if null, one seeded from prime is used
	 * @returns true if p is most likely a prime, false otherwise
	**/
	public static boolean rabinTest(JCMPInteger prime, JCMPInteger input1, JCMPInteger privateValue,
		JCMPInteger r, SecureRandom random)
	{
		return RTWithIterationCount(prime, input1, privateValue, r, random, requiredIterationsForRabin(prime.getBitLength()));
	}

	/**
	 * This is a version of rabinTest which allows developer to specify the number
	 *	of Miller-Rabin rounds.
	**/
	public static boolean RTWithIterationCount(JCMPInteger prime, JCMPInteger input1, JCMPInteger privateValue,
			JCMPInteger r, SecureRandom random, int iterationCount)
	{
		byte[] bits = null;
		int i, k, bitModulus, Rcount=0;
		int divisor;
		boolean isPrime=true;
		int count=0;

		try {

		i = prime.getBitLength() % 8;
		// Masks the top byte so a witness never has more bits than prime. A 1025-bit prime gives i
		// = 1 and a mask of 255 >> 7 = 1. Whole bytes keep 255.
		bitModulus = 255>> (i != 0 ? 8-i: i);
		divisor = findOddFactor(prime, input1);

		if (divisor < 0)
		{
			isPrime = false;
			}
		else
		{
		
			bits = prime.toOctetString();
	
			if (random == null)
			{
				random=new SecureRandom(bits);
			}
			// setSeed adds the prime's bytes to the generator's seed, so a supplied generator also
			// keeps its own state.
			random.setSeed(bits);

			for (count=0; count< iterationCount; count++)
				{
				for(;;)
					{
					random.nextBytes(bits);
					Rcount++;
					bits[0] = (byte)(bits[0] & bitModulus);
					privateValue.setValue(bits,0,bits.length);
					// A bit length of at least 2 means the witness is at least 2, so witnesses lie
					// in [2, prime - 1].
					if (privateValue.getBitLength() >= 2 && privateValue.compareTo(prime)< 0) break;
				}
				isPrime = rabinStep(prime, input1, privateValue, r, divisor);
				if (!isPrime)
				{
					break;
				}
			}
		}
	} catch (JSAFE_Exception e) { isPrime = false; }
	finally {
		// Draws 6 - Rcount % 6 extra blocks so the total number of draws is a multiple of 6. For
		// example, 8 draws get 4 more.
		for (k = Rcount % 6; k!=0 && k<6; ++k){
			if (bits == null) bits = new byte[1];
			random.nextBytes(bits);
		}
		if (bits != null)
			JSAFE_Obfuscator.overwrite(bits);
		if (input1 != null)
			input1.clearSensitiveData();
		if (privateValue != null)
			privateValue.clearSensitiveData();
	}
	return isPrime;
	}

	static boolean rabinStep(JCMPInteger prime, JCMPInteger input1, JCMPInteger privateValue, JCMPInteger r,
					int divisor)
	{
		int i=0;
		boolean isPrime = false;

		try {
			privateValue.modExp(input1, prime, r);
			for (;;)
			{
				// a value of 1 only passes before any squaring
				if (r.getBitLength() == 1 && r.getBit(0) == 1)
				{
					// Reaching 1 after a squaring, without first seeing prime - 1, proves prime
					// composite.
					isPrime = (i == 0);
					break;
				}
				r.addInPlace(1); //r contains prime residual value for the modexp
				// r + 1 equal to prime means r is -1 mod prime, which passes this witness.
				if (r.compareTo(prime) == 0)
				{
					isPrime = true;
					break;
				}
				// At most divisor - 1 squarings are done.
				if (++i >= divisor)
				{
					isPrime = false;
					break;
				}
				r.subtractInPlace(1);
				r.modMultiply(r, prime, privateValue);
				r.setValue(privateValue);
			}
		} catch (JSAFE_Exception e) { isPrime = false; }
		finally {
			if (r != null)
				r.clearSensitiveData();
		}
		return isPrime;
	}


	static int findOddFactor(JCMPInteger prime, JCMPInteger input1)
	{
		int i, divisor=-1;

		try {

		input1.setValue(prime);
		input1.subtractInPlace(1);

		// Writes prime - 1 as 2^divisor times an odd input1. For 13, 12 = 2^2 * 3, so divisor is 2
		// and input1 is 3.
		for ( i=0; input1.getBit(i) == 0 ; i++) {} //reduce number by skipping past 0 bits

		if (i==0)
		{
			divisor = -1; //refuse to deal with even numbers
			return divisor;
		}
		divisor = i;
		input1.shiftRightByBits(divisor);

        } catch (JSAFE_Exception e1) { divisor = -1;}

		return divisor;
		}


	/*
	 * Lucas probable-prime test of prime, using the D parameter found by
	 * findDParam.
	 */

	static boolean lucasLehmerTest(Class classProto, JCMPInteger prime, JCMPInteger dInteger, JCMPInteger temp1,
		JCMPInteger temp2, JCMPInteger temp3, JCMPInteger temp4)
	{
		JCMPInteger t1=null, t2=null;
		int k;
		boolean isPrime=false;


		try {

		if (!findDParam(prime, dInteger, temp1, temp2 ,temp3))
			return false;

		t1 = (JCMPInteger)classProto.newInstance();
		t2 = (JCMPInteger)classProto.newInstance();
		// The ladder runs over the bits of prime + 1 and ends with U at index prime + 1. The top
		// bit is covered by the start U = V = 1.
		temp1.setValue(prime);
		temp1.addInPlace(1);
		k = temp1.getBitLength();
		temp2.setValue(temp1);
		temp2.shiftRightByBits(1);   //divide by two
		temp3.setValue(1);
		temp4.setValue(1);
		for (int i=k-2; i>=0; i--)  //assert k>0
			if (!adjustUV( temp1.getBit(i),prime, dInteger, temp2, temp3, temp4, t1, t2))
			{
				return false;
			}

		// Zero shows as a bit length of 1 with bit 0 clear. Only U = 0 mod prime passes.
		if (temp3.getBitLength() != 1)
		{
			return false;
		}
		else
			if (temp3.getBit(0)==0)
				isPrime=true;

		return isPrime;
       } catch (JSAFE_Exception e) { return false; }
	 catch (IllegalAccessException ex1) { return false; }
	 catch (InstantiationException ex2) { return false; }
	 finally {
		if (t1 != null)
			t1.clearSensitiveData();
		if (t2 != null)
			t2.clearSensitiveData();
	 }

	}

	static boolean findDParam(JCMPInteger prime, JCMPInteger dInteger, JCMPInteger input1, JCMPInteger temp1,
			    JCMPInteger temp2)
	{
		int x=-1;

		boolean returnValue = true;

		try {

		// Tries D = 5, -7, 9, -11, ... until the Jacobi symbol is -1. A negative D is stored as
		// prime minus its magnitude.
		input1.setValue(5);
		dInteger.setValue(5); //begin with 5
		x = 1; //start with dParam of 5
		for (;;)
		{
			if ( evaluateJacobi(dInteger,prime, temp1, temp2) == -1) // d's jacobi is -1
				break;
			input1.addInPlace(2);
			x = x * -1;
			if (x==-1)
				prime.subtract(input1, dInteger);
			else
				dInteger.setValue(input1);
		}
		// evaluateJacobi overwrote dInteger, so D is rebuilt from input1 and the sign held in x.
		if (x==-1)
			prime.subtract(input1, dInteger);
		else
			dInteger.setValue(input1);

        } catch (JSAFE_Exception e) { returnValue = false;}
		return returnValue;
	}

	/*
	 *  evaluateJacobi iteratively calculates the Jacobi
	 * symbol (input1/prime) for an odd modulus prime.
	 * input1 is overwritten.
	 *
	 *  Return values: 1 or -1 for the symbol,
	 *                 0 if input1 and prime share a factor
	 */

	static int evaluateJacobi(JCMPInteger input1, JCMPInteger prime, JCMPInteger input2, JCMPInteger temp1)
	{
		int j=1;
		int i;

		try {
			// Works on a copy so prime is left unchanged.
			input2.setValue(prime);
			for (;;)
			{
				if (input1.getBitLength() == 1 && input1.getBit(0) == 0)
				{
					// input1 reached 0: the result is 0 unless the last modulus is 1
					if (input2.getBitLength() > 1)
						j=0;
					break;
				}

				for ( i=0; input1.getBit(i)==0; i++) {}
				input1.shiftRightByBits(i);

				// an odd power of 2 flips the sign when input2 = 3 or 5 mod 8
				if ((i & 1) == 1)
					if ((input2.getBit(1)+input2.getBit(2)) == 1)
						j=-j;
				if ((input1.getBit(1) + input2.getBit(1)) == 2)
              //  input1 =3 mod 4 and
              //  input2 =3 mod 4
					j=-j;
				// (input1, input2) <- (input2 mod input1, input1)
				input2.modReduce(input1, temp1);
				input2.setValue(input1);
				input1.setValue(temp1);
			}
		}   catch (JSAFE_Exception e) { return 1; }
		return j;
	}

	/*
	 * One step of the Lucas ladder modulo n: doubles the index of (u, v) and,
	 * when bit is set, adds one to it. half holds (n + 1) / 2.
	 */
	static boolean adjustUV(int bit, JCMPInteger n, JCMPInteger d, JCMPInteger half, JCMPInteger u,
		JCMPInteger v, JCMPInteger scratchspace1, JCMPInteger scratchspace2)
	{

		try {

         // Doubling step: U becomes U * V and V becomes (V^2 + D * U^2) / 2. Multiplying by half
         // divides by 2 mod n.
         u.multiply(u,scratchspace1);
         d.multiply(scratchspace1, scratchspace2);
         v.multiply(v,scratchspace1);
         scratchspace1.addInPlace(scratchspace2);
         half.modMultiply(scratchspace1,n,scratchspace2);

         v.modMultiply(u,n,scratchspace1);
         u.setValue(scratchspace1);
         v.setValue(scratchspace2);
         if (bit==0)
            return true;
         // Adds one to the index, with P = 1: U becomes (U + V) / 2 and V becomes (D * U + V) / 2.
         d.multiply(u,scratchspace1);
         scratchspace1.addInPlace(v);

         half.modMultiply(scratchspace1,n,scratchspace2);
         u.add(v,scratchspace1);
         half.modMultiply(scratchspace1,n, u);
         v.setValue(scratchspace2);

		return true;
		} catch (JSAFE_Exception e) { return false; }

	}




	private static void pInvModQTimesP(Class classProto, JCMPInteger q, JCMPInteger p,
		JCMPInteger r) throws JSAFE_InputException, InstantiationException, IllegalAccessException
	{
		JCMPInteger fNew=null;
		JCMPInteger fOld=null;

		try {

			fNew = (JCMPInteger)classProto.newInstance();
			fOld = (JCMPInteger)classProto.newInstance();
			// r is 1 mod p and 0 mod q, which needs q to be invertible mod p.
			q.modReduce(p, fNew);
			fNew.modInvert(p,fOld);
			fOld.multiply(q,r);
		} finally {
			if (fNew != null)
				fNew.clearSensitiveData();
			if (fOld != null)
				fOld.clearSensitiveData();
		}
	}

}
