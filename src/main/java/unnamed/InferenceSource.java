/*
 * Defines three constants naming where an inference originates, with no other data.
 */
package unnamed;

public enum InferenceSource {
  FOR_SUBTYPING,
  FOR_INCORPORATION,
  FROM_EXPRESSION;
  InferenceSource() {}
}
