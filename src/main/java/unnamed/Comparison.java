/*
 * Chains comparisons so the first non-zero result wins. ZERO performs each comparison and maps a
 * negative, zero or positive outcome to LESS, ZERO or GREATER. LESS and GREATER are SignedResult
 * instances that ignore every later comparison and keep their sign. Callers start from ZERO, chain
 * calls and read getResult, which yields -1, 0 or 1.
 */
package unnamed;

import java.util.Comparator;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

public abstract class Comparison {
   public static final Comparison ZERO = new Comparison() {
      public Comparison forSign(int sign) {
         // Normalizes any magnitude, e.g. a comparator returning -42 gives LESS.
         return sign < 0 ? Comparison.LESS : (sign > 0 ? Comparison.GREATER : Comparison.ZERO);
      }

      @Override
      public int getResult() {
         return 0;
      }

      @Override
      public Comparison compareInts(int left, int right) {
         // Example: compareInts(3, 5) gives LESS; a following compareInts(9, 1) returns LESS
         // unchanged, so getResult is -1.
         return this.forSign(left < right ? -1 : (left > right ? 1 : 0));
      }

      @Override
      public Comparison compareLongs(long left, long right) {
         return this.forSign(left < right ? -1 : (left > right ? 1 : 0));
      }

      @Override
      public <T> Comparison compareWith(@NullableDecl T left, @NullableDecl T right, Comparator<T> comparator) {
         return this.forSign(comparator.compare(left, right));
      }

      @Override
      public Comparison compareFalseFirst(boolean left, boolean right) {
         // false orders before true: (false, true) gives LESS.
         return this.forSign(left == right ? 0 : (left ? 1 : -1));
      }

      @Override
      public Comparison compareTrueFirst(boolean left, boolean right) {
         // The arguments are swapped relative to compareFalseFirst, so (true, false) gives LESS
         // and true orders first.
         return this.forSign(right == left ? 0 : (right ? 1 : -1));
      }
   };
   public static final Comparison LESS = new SignedResult(-1);
   public static final Comparison GREATER = new SignedResult(1);

   /**
    * The private constructor limits subclasses to those declared inside this class.
    */
   private Comparison() {
   }

   public abstract Comparison compareInts(int left, int right);

   public abstract Comparison compareLongs(long left, long right);

   public abstract <T> Comparison compareWith(@NullableDecl T left, @NullableDecl T right, Comparator<T> comparator);

   public abstract Comparison compareFalseFirst(boolean left, boolean right);

   public abstract Comparison compareTrueFirst(boolean left, boolean right);

   public abstract int getResult();

   public static final class SignedResult extends Comparison {
      public final int sign;

      public SignedResult(int sign) {
         super();
         this.sign = sign;
      }

      @Override
      public int getResult() {
         return this.sign;
      }

      @Override
      public Comparison compareInts(int left, int right) {
         return this;
      }

      @Override
      public Comparison compareLongs(long left, long right) {
         return this;
      }

      @Override
      public <T> Comparison compareWith(@NullableDecl T left, @NullableDecl T right, @NullableDecl Comparator<T> comparator) {
         // The comparator is never used here, so a null one is accepted.
         return this;
      }

      @Override
      public Comparison compareFalseFirst(boolean left, boolean right) {
         return this;
      }

      @Override
      public Comparison compareTrueFirst(boolean left, boolean right) {
         return this;
      }
   }
}
