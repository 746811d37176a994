/*
 * Reads nullable minimum and maximum values and positions from a model of type Model.
 */
package app.chart3;

public interface FloatProvider<Model> {
  Float getMinValue(Model model);

  Float getMaxValue(Model model);

  Float getMinPosition(Model model);

  Float getMaxPosition(Model model);
}
