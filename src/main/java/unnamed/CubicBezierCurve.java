/*
 * Evaluates a curve's x and y at t from a start and two control values.
 */
package unnamed;

public interface CubicBezierCurve {
    double evaluateX(double t, double start, double firstControl, double secondControl);

    double evaluateY(double t, double start, double firstControl, double secondControl);
}
