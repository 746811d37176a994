/*
 * Chart model with no series. Every bound and offset is 0, the scale is 1 and the draw mode is the
 * default, so it can stand in wherever a model is required but there is no data.
 */
package app.chart3;

import java.util.List;

import draw.ChartDrawMode;

import kotlin.collections.CollectionsKt;

import model.ChartEntry;
import model.ChartModel;

public final class EmptyChartModel implements ChartModel {
  public final List<List<ChartEntry>> series = CollectionsKt.emptyList();

  public final float scale;

  public EmptyChartModel() {
    scale = 1.0f;
  }

  @Override
  public float getMinX() {
    return 0.0f;
  }

  @Override
  public float getMinY() {
    return 0.0f;
  }

  @Override
  public float getMaxX() {
    return 0.0f;
  }

  @Override
  public float getMaxY() {
    return 0.0f;
  }

  @Override
  public List<List<ChartEntry>> getSeries() {
    return series;
  }

  @Override
  public float getModelScale() {
    return scale;
  }

  @Override
  public ChartDrawMode getDrawMode() {
    return ChartDrawMode.DEFAULT;
  }

  @Override
  public int getId() {
    // Under the List contract, equal empty lists have the same hash, so every instance reports the
    // same id.
    return getSeries().hashCode();
  }

  @Override
  public float getOffsetX() {
    return 0.0f;
  }

  @Override
  public float getOffsetY() {
    return 0.0f;
  }

  @Override
  public ChartModel getModel() {
    // Returns itself, because it is already the model.
    return this;
  }
}
