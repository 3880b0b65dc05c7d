package com.hihonor.quickengine;

/**
 * Tells whether the device folds and how it is folded now. Companion answers for this device.
 */
public interface IFoldStateManager {
    Companion Companion = new Companion();

    boolean isFoldDeviceFromManager();

    int getFoldState();

    final class Companion implements IFoldStateManager {
        private Companion() {
        }

        @Override
        public boolean isFoldDeviceFromManager() {
            return FoldStateUtil.isFoldable();
        }

        @Override
        public int getFoldState() {
            return FoldStateUtil.getFoldState();
        }
    }
}
