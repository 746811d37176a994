/*
 * Decodes a bit stream into text using three modes: numeric, alphanumeric and ISO/IEC 646. Each
 * mode reads its codes most significant bit first through readBits. decode calls decodeSegment
 * repeatedly and passes each segment through CharTable.translate. decodeSegment runs the parser
 * for the shared state.mode, which appends to the shared result buffer, advances state.position
 * and may switch the mode. A segment ends at a '$' code or a numeric end value, or when no parser
 * can advance.
 */
package app.decoding;

import app.barcode.BitSource;

import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;

public final class BitStreamDecoder
{
	/**
	 * Packs bitsCount bits starting at bitOffset into an int, first bit most significant, so bits
	 * 1,0,1 with a count of 3 give 5. There is no bounds check here, so callers compare against
	 * bits.size first; callers in this class read at most 8 bits.
	 */
	public static int readBits(
		final int bitOffset,
		final int bitsCount,
		final BitSource bits)
	{
		int result = 0;
		for (int i = 0; i < bitsCount; i++)
		{
			final boolean bit = bits.get(bitOffset + i);
			if (bit)
			{
				result |= 1 << (bitsCount - i - 1);
			}
		}

		return result;
	}

	/**
	 * Position and mode persist between decodeSegment calls, so a mode switch made at the end of
	 * one segment applies to the start of the next; result is a reused buffer that decodeSegment
	 * clears on entry.
	 */
	public final ModeState state;
	public final BitSource bits;
	public final StringBuilder result;

	/**
	 * Decoding starts in numeric mode at bit 0; decode's bitOffset overrides the position but not
	 * the mode.
	 */
	public BitStreamDecoder(final BitSource bits)
	{
		final ModeState initialState = new ModeState();
		initialState.position = 0;
		initialState.mode = ModeState.Mode.NUMERIC;
		state = initialState;
		result = new StringBuilder();
		this.bits = bits;
	}

	/**
	 * Loops until a segment ends at the position it started from, which also stops it once the
	 * stream is exhausted. The returned string is the whole resultTrailer, including any text it
	 * held beforehand.
	 */
	public final String decode(
		int bitOffset,
		final StringBuilder resultTrailer
	) throws FormatException, NotFoundException
	{
		String extra = null;

		while (true)
		{
			// extra holds the digit a numeric segment read alongside its end value; it becomes the
			// first character of the next segment.
			final SegmentResult segment = decodeSegment(bitOffset, extra);
			final String parsed = CharTable.translate(segment.text);

			if (parsed != null)
			{
				resultTrailer.append(parsed);
			}

			if (segment.hasExtra)
			{
				extra = String.valueOf(segment.extra);
			}
			else
			{
				extra = null;
			}

			if (bitOffset == segment.position)
			{
				break;
			}

			bitOffset = segment.position;
		}

		return resultTrailer.toString();
	}

	/**
	 * Clears the buffer, seeds it with prefixString, sets state.position and runs the current
	 * mode's parser until one reports terminal. A non-terminal return is a mode switch, and the
	 * loop then runs the new mode's parser. The returned position is where the next segment
	 * starts.
	 */
	public final SegmentResult decodeSegment(
		final int initialBitOffset,
		final String prefixString)
	throws FormatException
	{
		boolean terminal = false;

		result.setLength(0);

		if (prefixString != null)
		{
			result.append(prefixString);
		}

		state.position = initialBitOffset;

		SegmentResult v;
		do
		{
			int oldPosition = state.position;

			final ModeState.Mode mode = state.mode;

			if (mode == ModeState.Mode.ALPHA)
			{
				// These locals named result shadow the buffer field only inside their branches;
				// the final toString calls read the field.
				ParseResult result = parseAlphaSegment();
				v = result.segment;
				terminal = result.terminal;
			}
			else if (mode == ModeState.Mode.ISO_IEC_646)
			{
				final ParseResult result = parseIsoIec646Segment();
				v = result.segment;
				terminal = result.terminal;
			}
			else
			{
				final ParseResult result = parseNumericSegment();
				v = result.segment;
				terminal = result.terminal;
			}

			final int newPosition = state.position;

			// stop when a block neither moved forward nor finished
			if (oldPosition == newPosition && !terminal)
			{
				break;
			}
		}
		while (!terminal);

		// v is null when the loop stopped after a non-terminal parser call, so no extra is passed
		// on in that case.
		if (v != null && v.hasExtra)
		{
			return new SegmentResult(
				state.position,
				result.toString(),
				v.extra);
		}

		return new SegmentResult(
			state.position,
			result.toString()
		);
	}

	/**
	 * A full numeric code is 7 bits; when only 4 to 6 bits remain, a 4-bit code is used. A value
	 * of 10 in either slot ends the segment, and any other value (0..9) is appended as one decimal
	 * digit.
	 */
	private ParseResult parseNumericSegment() throws FormatException
	{
		while (true)
		{
			if (!canDecodeNumeric())
			{
				// up to four zero bits switch to the alphanumeric mode
				final int p = state.position;
				// Near the end fewer than four bits are checked, so two trailing zero bits still
				// latch, and position can then pass bits.size.
				if (p + 1 <= bits.size)
				{
					boolean latch = true;
					for (int i = 0; i < 4 && p + i < bits.size; i++)
					{
						if (bits.get(p + i))
						{
							latch = false;
							break;
						}
					}

					if (latch)
					{
						state.mode = ModeState.Mode.ALPHA;
						state.position += 4;
					}
				}

				return new ParseResult(null, false);
			}

			final SegmentLength segmentLength;
			final int p = state.position;
			// A 4-bit code of 0 sets both slots to 10. Otherwise s4 = 5, for example, gives first
			// 4 and second 10, which ends the segment. Either way position jumps to bits.size.
			if (p + 7 > bits.size)
			{
				// decode 1 number
				final int s4 = readBits(p, 4, bits);
				if (s4 == 0)
				{
					segmentLength = new SegmentLength(
						bits.size,
						10,
						10);
				}
				else
				{
					segmentLength = new SegmentLength(
						bits.size,
						s4 - 1,
						10);
				}
			}
			else
			{
				// decode 2 numbers
				final int s7 = readBits(p, 7, bits) - 8;
				// canDecodeNumeric ensured the 7-bit value is at least 8, so s7 is 0..119 and
				// splits into two base-11 slots; a raw value of 48 gives s7 40, first 3, second 7.
				final int s72 = s7 / 11;
				final int s74 = s7 % 11;

				segmentLength = new SegmentLength(p + 7, s72, s74);
			}

			state.position = segmentLength.position;

			final int first = segmentLength.first;
			final int second = segmentLength.second;

			// When first is the end value, a second slot other than 10 is returned as extra
			// instead of being appended, so decode can prefix it to the next segment.
			if (first == 10)
			{
				// done reading
				final SegmentResult v2;
				if (second == 10)
				{
					v2 = new SegmentResult(
						state.position,
						result.toString());
				}
				else
				{
					v2 = new SegmentResult(
						state.position,
						result.toString(),
						second);
				}

				return new ParseResult(v2, true);
			}
			result.append(first); // append the digit

			if (second == 10)
			{
				// done reading
				final SegmentResult v3 = new SegmentResult(
					state.position,
					result.toString());

				return new ParseResult(v3, true);
			}
			result.append(second); // append the digit
		}
	}

	/**
	 * Appends characters until a '$' code. When no character fits, three zero bits latch to
	 * numeric mode, or the terminator switches to ISO/IEC 646, clamped at the stream end. Either
	 * path returns a non-terminal null result. If neither applies, position stays put and
	 * decodeSegment stops.
	 */
	private ParseResult parseAlphaSegment() throws FormatException
	{
		while (true)
		{
			if (canDecodeAlpha())
			{
				final DecodedChar decoded = decodeAlphaNumericValue();
				state.position = decoded.position;

				// '$' ends the current field
				if (decoded.value == '$')
				{
					return new ParseResult(
						new SegmentResult(state.position, result.toString()),
						true);
				}

				result.append(decoded.value);
				continue;
			}

			if (canLatchToNumeric())
			{
				// move to next coder
				state.position += 3;
				state.mode = ModeState.Mode.NUMERIC;
			}
			else if (isTerminator(state.position))
			{
				// move to next coder
				if (state.position + 5 < bits.size)
				{
					state.position += 5;
				}
				else
				{
					state.position = bits.size;
				}
				state.mode = ModeState.Mode.ISO_IEC_646;
			}

			return new ParseResult(null, false);
		}
	}

	/**
	 * Mirrors parseAlphaSegment, except that the terminator switches back to alphanumeric mode.
	 */
	private ParseResult parseIsoIec646Segment() throws FormatException
	{
		while (true)
		{
			if (canDecodeIsoIec646())
			{
				final DecodedChar decoded = decodeIsoIec646Value();
				state.position = decoded.position;

				// '$' ends the current field
				if (decoded.value == '$')
				{
					return new ParseResult(
						new SegmentResult(state.position, result.toString()),
						true);
				}

				result.append(decoded.value);
				continue;
			}

			if (canLatchToNumeric())
			{
				// move to next coder
				state.position += 3;
				state.mode = ModeState.Mode.NUMERIC;
			}
			else if (isTerminator(state.position))
			{
				// move to next coder
				if (state.position + 5 < bits.size)
				{
					state.position += 5;
				}
				else
				{
					state.position = bits.size;
				}
				state.mode = ModeState.Mode.ALPHA;
			}

			return new ParseResult(null, false);
		}
	}

	/**
	 * With 7 or more bits left, a code is valid only if one of its first four bits is set, which
	 * means its value is at least 8 and keeps s7 non-negative. With fewer bits left, 4 bits
	 * suffice.
	 */
	private boolean canDecodeNumeric()
	{
		final int p = state.position;
		if (p + 7 > bits.size)
		{
			return p + 4 <= bits.size;
		}

		for (int i = p; i < p + 3; i++)
		{
			if (bits.get(i))
			{
				return true;
			}
		}

		return bits.get(p + 3);
	}

	/**
	 * A 6-bit value of 16..31 begins with a 5-bit value of 8..15, which the first test already
	 * accepts. So 6-bit values reaching the decoder are only 32..62.
	 */
	private boolean canDecodeAlpha()
	{
		final int p = state.position;
		if (p + 5 > bits.size)
		{
			return false;
		}

		final int c5 = readBits(p, 5, bits);
		if (c5 >= 5 && c5 < 16)
		{
			return true;
		}

		if (p + 6 > bits.size)
		{
			return false;
		}

		final int c6 = readBits(p, 6, bits);
		return c6 >= 16 && c6 < 63;
	}

	/**
	 * Each tier (5-bit 5..15, 7-bit 64..115, 8-bit 232..252) is tested only when enough bits
	 * remain.
	 */
	private boolean canDecodeIsoIec646()
	{
		final int p = state.position;
		if (p + 5 > bits.size)
		{
			return false;
		}

		final int c5 = readBits(p, 5, bits);
		if (c5 >= 5 && c5 < 16)
		{
			return true;
		}

		if (p + 7 > bits.size)
		{
			return false;
		}

		final int c7 = readBits(p, 7, bits);
		if (c7 >= 64 && c7 < 116)
		{
			return true;
		}

		if (p + 8 > bits.size)
		{
			return false;
		}

		final int c8 = readBits(p, 8, bits);
		return c8 >= 232 && c8 < 253;
	}

	/** Three zero bits switch to the numeric mode. */
	private boolean canLatchToNumeric()
	{
		final int p = state.position;
		if (p + 3 > bits.size)
		{
			return false;
		}

		for (int i = p; i < p + 3; i++)
		{
			if (bits.get(i))
			{
				return false;
			}
		}

		return true;
	}

	/**
	 * Maps 5-bit values 5..14 to t5 + 43 (7 gives 50) and 15 to '$'. Other values read 6 bits,
	 * where 32..57 map to t6 + 33. Because canDecodeAlpha is checked before every call in this
	 * class, the IllegalStateException branch is not reached from here.
	 */
	private DecodedChar decodeAlphaNumericValue()
		throws FormatException
	{
		char c = 0;
		final int position = state.position;
		final int t5 = readBits(position, 5, bits);

		final DecodedChar decodedChar;

		final int position_ = position + 5;
		if (t5 == 15)
		{
			decodedChar = new DecodedChar(position_, '$');
		}
		else if (t5 < 5 || t5 >= 15)
		{
			final int position__ = position + 6;
			final int t6 = readBits(position, 6, bits);
			if (t6 < 32 || t6 >= 58)
			{
				switch (t6)
				{
					case 58:
						c = '*';
						break;

					case 59:
						c = ',';
						break;

					case 60:
						c = '-';
						break;

					case 61:
						c = '.';
						break;

					case 62:
						c = '/';
						break;

					default:
						throw new IllegalStateException(
							"Decoding invalid alphanumeric value: "
							    + String.valueOf(t6));
				}

				return new DecodedChar(
					position__,
					c);
			}

			final int value33 = t6 + 33;
			return new DecodedChar(
				position__,
				(char)(value33));
		}
		else
		{
			final int value43 = t5 + 43;
			return new DecodedChar(
				position_,
				(char)(value43));
		}

		return decodedChar;
	}

	/**
	 * The 7-bit values 64..89 add 1 and 90..115 add 7, so 100 gives 107; 8-bit values 232..252
	 * come from the table. canDecodeIsoIec646 precedes every call, so the FormatException default
	 * is not reached from this class.
	 */
	private DecodedChar decodeIsoIec646Value()
		throws FormatException
	{
		final int initialBits = readBits(state.position, 5, bits);
		final DecodedChar isoInvalid;

		if (initialBits == 15)
		{
			isoInvalid = new DecodedChar(state.position + 5, '$');
		}
		else if (initialBits < 5 || initialBits >= 15)
		{
			final int nextBits = readBits(state.position, 7, bits);
			if (nextBits >= 64 && nextBits < 90)
			{
				int value97 = nextBits + 1;
				isoInvalid = new DecodedChar(state.position + 7, (char)(value97));
			}
			else if (nextBits >= 90 && nextBits < 116)
			{
				int value128 = nextBits + 7;
				isoInvalid = new DecodedChar(state.position + 7, (char)(value128));
			}
			else
			{
				int nextBits1 = readBits(state.position, 8, bits);
				final int temp;
				switch (nextBits1)
				{
					case 232:
						temp = 33;
						break;

					case 233:
						temp = 34;
						break;

					case 234:
						temp = 37;
						break;

					case 235:
						temp = 38;
						break;

					case 236:
						temp = 39;
						break;

					case 237:
						temp = 40;
						break;

					case 238:
						temp = 41;
						break;

					case 239:
						temp = 42;
						break;

					case 240:
						temp = 43;
						break;

					case 241:
						temp = 44;
						break;

					case 242:
						temp = 45;
						break;

					case 243:
						temp = 46;
						break;

					case 244:
						temp = 47;
						break;

					case 245:
						temp = 58;
						break;

					case 246:
						temp = 59;
						break;

					case 247:
						temp = 60;
						break;

					case 248:
						temp = 61;
						break;

					case 249:
						temp = 62;
						break;

					case 250:
						temp = 63;
						break;

					case 251:
						temp = 95;
						break;

					case 252:
						temp = 32;
						break;

					default:
						throw FormatException.getFormatInstance();
				}

				isoInvalid = new DecodedChar(
					state.position + 8,
					(char)(temp));
			}
		}
		else
		{
			final int value43 = initialBits + 43;
			isoInvalid = new DecodedChar(
				state.position + 5,
				(char)(value43));
		}

		return isoInvalid;
	}

	/**
	 * Matches the pattern 00100 at position. Near the end only the bits present are checked, so
	 * one or two trailing zero bits count as a terminator, while an empty remainder does not.
	 */
	public final boolean isTerminator(final int position)
	{
		if (position + 1 > bits.size)
		{
			return false;
		}

		for (int i = 0; i < 5 && i + position < bits.size; ++i)
		{
			if (i == 2)
			{
				if (!bits.get(position + 2))
				{
					return false;
				}
			}
			else if (bits.get(position + i))
			{
				return false;
			}
		}

		return true;
	}
}
