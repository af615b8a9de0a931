/*
 * Holds warning levels for nullability annotations: a global level, an optional migration level
 * and per-annotation overrides keyed by qualified name. The constructor first applies defaults
 * from a bit mask. It then creates a lazy describer over this instance and precomputes whether
 * both the global and migration levels are IGNORE. Equality and hashing use only the three level
 * values, not the derived fields.
 */
package unnamed;

import java.util.Map;

public final class Jsr305Settings {

	public final WarningLevel globalLevel;
	public final WarningLevel migrationLevel;
	public final Map<QualifiedName, WarningLevel> userDefinedLevel;
	public final boolean ignoresAll;
	public final LazyValue lazyLevels$delegate;

	// bit 2 drops the migration level, bit 4 replaces the map with an empty one
	public Jsr305Settings(WarningLevel globalLevel, WarningLevel migrationLevel, Map userDefinedLevel, int defaultsMask) {

		// For example, mask 6 clears the migration level and uses an empty map, whatever arguments
		// were passed.
		if ((defaultsMask & 2) != 0) {
			migrationLevel = null;
		}

		if ((defaultsMask & 4) != 0) {
			userDefinedLevel = NoEntriesMap.instance;
		}

		// The check comes after the defaults, so a null map is accepted when bit 4 is set.
		Checks.checkParameterNotNull(userDefinedLevel, "userDefinedLevelForSpecificAnnotation");
		this.globalLevel = globalLevel;
		this.migrationLevel = migrationLevel;
		this.userDefinedLevel = userDefinedLevel;
		this.lazyLevels$delegate = ViewBindingAdapters.lazyOf(new Jsr305Describer(this));
		WarningLevel ignore = WarningLevel.IGNORE;
		boolean ignores;
		// A null migration level never equals IGNORE, so dropping it with bit 2 makes ignoresAll
		// false.
		if (this.globalLevel == ignore && this.migrationLevel == ignore) {
			ignores = true;
		} else {
			ignores = false;
		}

		this.ignoresAll = ignores;
	}

	@Override
	public String toString() {
		return StringBuilders.create("Jsr305Settings(globalLevel=").append(this.globalLevel).append(", migrationLevel=").append(this.migrationLevel)
				.append(", userDefinedLevelForSpecificAnnotation=").append(this.userDefinedLevel).append(')').toString();
	}

	@Override
	public int hashCode() {

		int result = this.globalLevel.hashCode() * 31;
		WarningLevel migration = this.migrationLevel;
		// A null migration level hashes as 0.
		int combined = (result + (migration == null ? 0 : migration.hashCode())) * 31;
		return this.userDefinedLevel.hashCode() + combined;
	}

	@Override
	public boolean equals(Object other) {
		boolean result;
		if (this != other) {
			check:
			{
				if (other instanceof Jsr305Settings) {
					Jsr305Settings that = (Jsr305Settings) other;
					// Levels are compared by reference and the map by equality.
					if (this.globalLevel == that.globalLevel && this.migrationLevel == that.migrationLevel && Checks.areEqual(this.userDefinedLevel, that.userDefinedLevel)) {
						break check;
					}
				}

				result = false;
				return result;
			}
		}

		result = true;
		return result;
	}
}
