/*
 * Converts between bytes and standard Base64 text with '=' padding, using two lookup tables built
 * once in a static block. encode turns each 3 bytes into 4 characters and pads the last group.
 * decode removes spaces, tabs and line breaks, checks that the remaining length is a whole number
 * of 4-character groups, and decodes all but the final group in a loop. It then treats the final
 * group according to its padding. decode returns null for malformed input rather than throwing.
 */
package com.zennotro.yzh.security;

/**
 * Base64编码工具类
 */
public final class Base64Util
{
    /**
     * Maps an ASCII character to its 6-bit value, or to -1 for characters outside the alphabet,
     * including '='.
     */
    private static byte[] decodeTable   = new byte[128];
    /**
     * Maps a 6-bit value 0..63 to its character: A-Z, a-z, 0-9, then '+' and '/'.
     */
    private static char[] encodeTable   = new char[64];
    private static char   padChar       = '=';

    static
    {
        int i, j;
        for (i = 0; i < 128; i++)
        {
            decodeTable[i] = -1;
        }
        for (i = 'Z'; i >= 'A'; i--)
        {
            decodeTable[i] = (byte) (i - 'A');
        }
        for (i = 'z'; i >= 'a'; i--)
        {
            decodeTable[i] = (byte) (i - 'a' + 26);
        }
        for (i = '9'; i >= '0'; i--)
        {
            decodeTable[i] = (byte) (i - '0' + 52);
        }

        // '>' and '?' are characters 62 and 63, so '+' gets the value 62 and '/' gets 63.
        decodeTable['+'] = (byte) '>';
        decodeTable['/'] = (byte) '?';

        for (i = 0; i <= 25; i++)
        {
            encodeTable[i] = (char) ('A' + i);
        }

        for (i = 0, j = 26; i + j <= 51; i++)
        {
            encodeTable[i + j] = (char) ('a' + i);
        }

        for (i = 0, j = 52; i + j <= 61; i++)
        {
            encodeTable[i + j] = (char) ('0' + i);
        }

        encodeTable[62] = '+';
        encodeTable[63] = '/';
    }

    /**
     * Compacts the non-whitespace characters to the front of the same array and returns how many
     * there are. Characters past that count keep their old values and must be ignored. A null
     * array gives 0.
     */
    private static int stripWhitespace(char[] source)
    {
        int wIdx = 0, rIdx;
        if (source != null)
        {
            for (rIdx = 0; rIdx < source.length; rIdx++)
            {
                if (!isWhitespace(source[rIdx]))
                {
                    source[wIdx++] = source[rIdx];
                }
            }
        }
        return wIdx;
    }

    public static String encode(byte[] msg)
    {
        if (msg == null)
            return null;
        int bitlen = msg.length * 8;
        if (bitlen == 0)
            return "";

        // Output length is 4 characters per started 3-byte group. For 5 bytes: 40 bits, 40 % 24 =
        // 16 and 40 / 24 = 1, rounded up to 2 groups, so 8 characters.
        int modl = bitlen % 24;
        bitlen = bitlen / 24;
        if (modl != 0) ++bitlen;
        bitlen *= 4;
        char[] buffer = new char[bitlen];
        int index = 0, outIndex = 0;
        // Now the number of groups before the last one. The loop encodes these full groups, and
        // the last group is handled below according to the remainder; for 5 bytes this is 1.
        bitlen = bitlen / 4 - 1;
        byte in1, in2, in3, in4, low1, out1, out2, out3;

        // 3个字节为一组，将其编码映射到4个字符上
        for (int i = 0; i < bitlen; ++i)
        {
            in1 = msg[index++];
            in2 = msg[index++];
            in3 = msg[index++];

            in4 = (byte) (in2 & 0x0f);
            low1 = (byte) (in1 & 0x03);
            // Shifting a negative byte copies the sign bit in, and the XOR clears those copied
            // high bits. For 0xFF, -1 >> 2 is -1, and XOR 0xc0 then the byte cast leave 0x3F,
            // keeping the index in 0..63.
            out1 = ((in1 & 0x80) == 0) ? (byte) (in1 >> 2)
                : (byte) ((in1 >> 2) ^ 0xc0);
            out2 = ((in2 & 0x80) == 0) ? (byte) (in2 >> 4)
                : (byte) ((in2 >> 4) ^ 0xf0);
            out3 = ((in3 & 0x80) == 0) ? (byte) (in3 >> 6)
                : (byte) ((in3 >> 6) ^ 0xfc);
            buffer[outIndex++] = encodeTable[out1];
            // The second character joins the low 2 bits of the first byte with the high 4 bits of
            // the second. The third joins the low 4 bits of the second byte with the high 2 bits
            // of the third.
            buffer[outIndex++] = encodeTable[out2 + (low1 << 4)];
            buffer[outIndex++] = encodeTable[out3 + (in4 << 2)];
            buffer[outIndex++] = encodeTable[in3 & 0x3f];

        }

        // 没有余数
        if (modl == 0)
        {
            // A remainder of 0 means the final group is a full 3 bytes, encoded like the loop body
            // with no padding.
            in1 = msg[index++];
            in2 = msg[index++];
            in3 = msg[index++];

            in4 = (byte) (in2 & 0x0f);
            low1 = (byte) (in1 & 0x03);
            out1 = ((in1 & 0x80) == 0) ? (byte) (in1 >> 2)
                : (byte) ((in1 >> 2) ^ 0xc0);
            out2 = ((in2 & 0x80) == 0) ? (byte) (in2 >> 4)
                : (byte) ((in2 >> 4) ^ 0xf0);
            out3 = ((in3 & 0x80) == 0) ? (byte) (in3 >> 6)
                : (byte) ((in3 >> 6) ^ 0xfc);
            buffer[outIndex++] = encodeTable[out1];
            buffer[outIndex++] = encodeTable[out2 + (low1 << 4)];
            buffer[outIndex++] = encodeTable[out3 + (in4 << 2)];
            buffer[outIndex++] = encodeTable[in3 & 0x3f];
        }

        // 最后剩一字节，不足3字节
        else if (modl == 8)
        {
            in1 = msg[index++];
            low1 = (byte) (in1 & 0x03);
            out1 = ((in1 & 0x80) == 0) ? (byte) (in1 >> 2)
                : (byte) ((in1 >> 2) ^ 0xc0);

            buffer[outIndex++] = encodeTable[out1];
            // One byte left: its low 2 bits fill the top of the second character, which is
            // followed by two pad characters.
            buffer[outIndex++] = encodeTable[(low1 << 4)];
            buffer[outIndex++] = padChar;
            buffer[outIndex++] = padChar;
        }

        // 最后剩两字节，不足3字节
        else if (modl == 16)
        {
            in1 = msg[index++];
            in2 = msg[index++];
            in3 = (byte) (in2 & 0x0f);
            low1 = (byte) (in1 & 0x03);
            out1 = ((in1 & 0x80) == 0) ? (byte) (in1 >> 2)
                : (byte) ((in1 >> 2) ^ 0xc0);
            out2 = ((in2 & 0x80) == 0) ? (byte) (in2 >> 4)
                : (byte) ((in2 >> 4) ^ 0xf0);
            buffer[outIndex++] = encodeTable[out1];
            buffer[outIndex++] = encodeTable[out2 + (low1 << 4)];
            // Two bytes left: the low 4 bits of the second byte, shifted left by 2, make the third
            // character, followed by one pad.
            buffer[outIndex++] = encodeTable[in3 << 2];
            buffer[outIndex++] = padChar;
        }
        return new String(buffer);
    }

    
    private static boolean isWhitespace(char ch)
    {
        return ch == ' ' || ch == '\r' || ch == '\n' || ch == '\t';
    }

    public static byte[] decode(String msg)
    {
        if (msg == null)
            return null;
        char[] base64 = msg.toCharArray();
        int bitlen = stripWhitespace(base64);
        if (bitlen % 4 != 0)
        {
            return null; // Entry is not on 4 boundary;
        }
        bitlen = bitlen / 4;
        if (bitlen == 0)
            return new byte[0];
        byte[] bytes = new byte[bitlen * 3];
        char c1, c2, c3, c4;
        byte b1, b2, b3, b4;
        int index = 0;
        int outIndex = 0;

        // 对其中的一组进行解码
        for (int i = 0; i < bitlen - 1; ++i)
        {
            // Every group but the last must be four alphabet characters; '=' here fails
            // isBase64Char and returns null.
            c1 = base64[index++];
            if (!isBase64Char(c1))
                return null;
            c2 = base64[index++];
            if (!isBase64Char(c2))
                return null;

            c3 = base64[index++];
            if (!isBase64Char(c3))
                return null;

            c4 = base64[index++];
            if (!isBase64Char(c4))
                return null;

            b1 = decodeTable[c1];
            b2 = decodeTable[c2];
            b3 = decodeTable[c3];
            b4 = decodeTable[c4];
            bytes[outIndex++] = (byte) (b1 << 2 | b2 >> 4);
            bytes[outIndex++] = (byte) (((b2 & 0x0f) << 4) | ((b3 >> 2) & 15));
            bytes[outIndex++] = (byte) (b3 << 6 | b4);
        }

        // 只处理最后的一组字节
        byte[] result;
        c1 = base64[index++];
        if (!isBase64Char(c1))
            return null;
        c2 = base64[index++];
        if (!isBase64Char(c2))
            return null;
        c3 = base64[index++];
        c4 = base64[index++];
        if (!isBase64Char(c3) || !isBase64Char(c4))
        {

            if (isPadChar(c3) && isPadChar(c4))
            { // Two PAD e.g. 3c[Pad][Pad]
                if ((decodeTable[c2] & 0x0f) != 0)
                    return null; // last 4bit should be 0

                // Two pads carry one byte, so the result holds 3 bytes per earlier group plus 1.
                // outIndex already points just past the copied bytes.
                result = new byte[3 * (bitlen - 1) + 1];
                System.arraycopy(bytes, 0, result, 0, 3 * (bitlen - 1));
                result[outIndex++] = (byte) (decodeTable[c1] << 2 | decodeTable[c2] >> 4);
            }

            else if (isBase64Char(c3) && isPadChar(c4))
            { // One PAD e.g. 3cQ[Pad]
                b3 = decodeTable[c3];
                if ((b3 & 0x03) != 0)
                    return null; // last 2bits should be 0
                // One pad carries two bytes: 3 per earlier group plus 2, so a single padded group
                // yields 2 bytes.
                result = new byte[3 * (bitlen - 1) + 2];
                System.arraycopy(bytes, 0, result, 0, 3 * (bitlen - 1));
                result[outIndex++] = (byte) (decodeTable[c1] << 2 | decodeTable[c2] >> 4);
                result[outIndex++] = (byte) (((decodeTable[c2] & 0x0f) << 4) | ((b3 >> 2) & 0x0f));
            }
            else
            {
                return null;
            }
            return result;
        }
        // No PAD e.g 3cQl
        b1 = decodeTable[c1];
        b2 = decodeTable[c2];
        b3 = decodeTable[c3];
        b4 = decodeTable[c4];
        bytes[outIndex++] = (byte) (b1 << 2 | b2 >> 4);
        bytes[outIndex++] = (byte) (((b2 & 0xf) << 4) | ((b3 >> 2) & 0xf));
        bytes[outIndex++] = (byte) (b3 << 6 | b4);
        return bytes;
    }

    private static boolean isPadChar(char c)
    {
        return c == padChar;
    }

    private static boolean isBase64Char(char c)
    {
        // The c < 128 test keeps non-ASCII characters from indexing past the 128-entry table.
        return (c < 128) && decodeTable[c] != -1;
    }
}
