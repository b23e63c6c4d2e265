package unnamed;

import java.util.ArrayList;

public final class BoundedMatchCheck implements BackStackOpSource {
    public final xw owner;
    public final int index;

    public BoundedMatchCheck(xw owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public final boolean generate(ArrayList records, ArrayList isRecordPop) {
        BaseFragment baseFragment = owner.primaryFragment;
        if (baseFragment != null && index < 0 && baseFragment.childManager().popImmediate()) {
            return false;
        }
        return owner.popBackStack(records, isRecordPop, index, 1);
    }
}
