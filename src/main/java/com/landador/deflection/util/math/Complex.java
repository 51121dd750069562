package com.landador.deflection.util.math;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.StringBuilder;

/** Complex number storing a rotation as a real and an imaginary part */
public class Complex {
	/** real number */
	public float real;

	/** imaginary == quadrature */
	public float imag;


	/** Sets the values of this complex to represent the angle specified
	 * @param angle the angle
	 * @return Complex */
	public Complex setAngle (float angle) {
		// Half angles are stored, so getAngle doubles atan2 to recover the input. For example, pi
		// gives real 0 and imag 1.
		float sb = (float)Math.sin(angle / 2);
		float cb = (float)Math.cos(angle / 2);
		// Only the angle is set, so the length is 1 until scale changes it.
		return set(cb, sb);
	}

	/** Sets the real and imaginary value of this complex
	 * @param real the real part
	 * @param imag the imaginary part
	 * @return this Complex */
	public Complex set (float real, float imag) {
		this.real = real;
		this.imag = imag;
		return this;
	}

	/** Multiplies this Complex with the given scalar
	 * @param scalar the scalar
	 * @return this Complex for chaining */
	public Complex scale (float scalar) {
		this.real *= scalar;
		this.imag *= scalar;
		return this;
	}

	/** Multiply this complex with b
	 * @param b the other Complex
	 * @return This for chaining */
	public Complex multiply (Complex b) {
		/** (this.real + i*this.imag) (b.real + i*b.imag) */
		this.set (this.real * b.real - this.imag * b.imag, this.real * b.imag + this.imag * b.real);
		return this;
	}


	/** @return the angle in radians */
	public float getAngle () {
		// The result lies in (-2pi, 2pi], so an angle set outside that range comes back wrapped.
		return (float)Math.atan2(imag, real) * 2;
	}

	@Override
	public String toString () {
		StringBuilder out = new StringBuilder();
		float a = getAngle();
		out.append("radians: "); out.append(a); out.append(", degrees: "); out.append(a * MathUtils.radiansToDegrees);
		return out.toString();
	}
}
