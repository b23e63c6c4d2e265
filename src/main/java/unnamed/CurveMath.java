package unnamed;

import java.math.BigInteger;

public abstract class CurveMath {

    public static final BigInteger prime = BigInteger.valueOf(2).pow(255).subtract(BigInteger.valueOf(19));
    public static final BigInteger curveD = BigInteger.valueOf(-121665).multiply(BigInteger.valueOf(121666).modInverse(prime)).mod(prime);
    public static final BigInteger curveD2 = BigInteger.valueOf(2).multiply(curveD).mod(prime);
    public static final long[] dLimbs = LimbConverter.toLimbs(toLittleEndian32(curveD));
    public static final long[] d2Limbs = LimbConverter.toLimbs(toLittleEndian32(curveD2));
    public static final long[] sqrtM1Limbs = LimbConverter.toLimbs(toLittleEndian32(BigInteger.valueOf(2).modPow(prime.subtract(BigInteger.ONE).divide(BigInteger.valueOf(4)), prime)));
    public static final PrecomputedPoint[][] precompTable;
    public static final PrecomputedPoint[] basePrecomp;

    // Base point of the curve and tables of its precomputed multiples.
    static {
        BigInteger sqrtM1 = BigInteger.valueOf(2).modPow(prime.subtract(BigInteger.ONE).divide(BigInteger.valueOf(4)), prime);
        CurvePoint basePoint = new CurvePoint();
        BigInteger by = BigInteger.valueOf(4).multiply(BigInteger.valueOf(5).modInverse(prime)).mod(prime);
        basePoint.y = by;
        BigInteger x2 = by.pow(2).subtract(BigInteger.ONE).multiply(curveD.multiply(by.pow(2)).add(BigInteger.ONE).modInverse(prime));
        BigInteger x = x2.modPow(prime.add(BigInteger.valueOf(3)).divide(BigInteger.valueOf(8)), prime);
        if (!x.pow(2).subtract(x2).mod(prime).equals(BigInteger.ZERO)) {
            x = x.multiply(sqrtM1).mod(prime);
        }
        if (x.testBit(0)) {
            x = prime.subtract(x);
        }
        basePoint.x = x;
        precompTable = new PrecomputedPoint[32][8];
        CurvePoint p = basePoint;
        for (int i = 0; i < 32; i++) {
            CurvePoint q = p;
            for (int j = 0; j < 8; j++) {
                precompTable[i][j] = toPrecomputed(q);
                q = addPoints(q, p);
            }
            for (int j = 0; j < 8; j++) {
                p = addPoints(p, p);
            }
        }
        CurvePoint pi = addPoints(basePoint, basePoint);
        basePrecomp = new PrecomputedPoint[8];
        for (int i = 0; i < 8; i++) {
            basePrecomp[i] = toPrecomputed(basePoint);
            basePoint = addPoints(basePoint, pi);
        }
    }

    public static CurvePoint addPoints(CurvePoint curvePoint, CurvePoint other) {
        CurvePoint v = new CurvePoint();
        BigInteger d = curveD.multiply((BigInteger) curvePoint.x).multiply((BigInteger) curvePoint.y).multiply((BigInteger) other.x).multiply((BigInteger) other.y).mod(prime);
        BigInteger d2 = BigInteger.ONE.add(d);
        BigInteger d3 = BigInteger.ONE.subtract(d);
        BigInteger x = ((BigInteger) curvePoint.x).multiply((BigInteger) other.y).add(((BigInteger) other.x).multiply((BigInteger) curvePoint.y));
        BigInteger x2 = x.multiply(d2.modInverse(prime)).mod(prime);
        v.x = x2;
        BigInteger y = ((BigInteger) curvePoint.y).multiply((BigInteger) other.y).add(((BigInteger) curvePoint.x).multiply((BigInteger) other.x));
        BigInteger y2 = y.multiply(d3.modInverse(prime)).mod(prime);
        v.y = y2;
        return v;
    }

    public static byte[] toLittleEndian32(BigInteger bigInteger) {
        byte[] bytes = new byte[32];
        byte[] in = bigInteger.toByteArray();
        System.arraycopy(in, 0, bytes, 32 - in.length, in.length);
        for (int i = 0; i < 16; i++) {
            byte tmp = bytes[i];
            bytes[i] = bytes[31 - i];
            bytes[31 - i] = tmp;
        }
        return bytes;
    }

    public static PrecomputedPoint toPrecomputed(CurvePoint curvePoint) {
        BigInteger yPlusX = ((BigInteger) curvePoint.y).add((BigInteger) curvePoint.x);
        BigInteger yMinusX = ((BigInteger) curvePoint.y).subtract((BigInteger) curvePoint.x);
        BigInteger xd2y = curveD2.multiply((BigInteger) curvePoint.x).multiply((BigInteger) curvePoint.y);
        return new PrecomputedPoint(LimbConverter.toLimbs(toLittleEndian32(yPlusX.mod(prime))), LimbConverter.toLimbs(toLittleEndian32(yMinusX.mod(prime))), LimbConverter.toLimbs(toLittleEndian32(xd2y.mod(prime))));
    }
}
