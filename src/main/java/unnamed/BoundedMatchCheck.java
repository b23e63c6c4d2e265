package unnamed;

import java.util.ArrayList;

public final class BoundedMatchCheck implements BackStackOpSource {
    public final xw owner;
    public final int index;

    public BoundedMatchCheck(xw owner, int i) {
        this.owner = owner;
        this.index = i;
    }

    @Override
    public final boolean generate(ArrayList records, ArrayList isRecordPop) {
        xw manager = this.owner;
        BaseFragment baseFragment = manager.primaryFragment;
        int i = this.index;
        if (baseFragment != null && i < 0 && baseFragment.childManager().popImmediate()) {
            return false;
        }
        return manager.popBackStack(records, isRecordPop, i, 1);
    }
}
