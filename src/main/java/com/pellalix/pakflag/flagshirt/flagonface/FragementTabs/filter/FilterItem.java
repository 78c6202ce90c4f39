/*
 * Holds one filter's id, label, config string, default intensity and ordering value, set in the
 * constructor and only read afterwards.
 */
package com.pellalix.pakflag.flagshirt.flagonface.FragementTabs.filter;

public class FilterItem {
  private int id;
  private String config;
  /**
   * Default strength; the fragment multiplies it by 100 for the slider.
   */
  private float intensity;
  private int order;
  private String label;

  public FilterItem(int id, String label, String config, float intensity, int order) {
    this.id = id;
    this.config = config;
    this.intensity = intensity;
    this.order = order;
    this.label = label;
  }

  public int getId() {
    return id;
  }

  public float getIntensity() {
    return intensity;
  }

  public String getLabel() {
    return label;
  }

  public String getConfig() {
    return config;
  }

  public int getOrder() {
    return order;
  }
}
