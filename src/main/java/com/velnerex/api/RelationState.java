package com.velnerex.api;

import com.velnerex.event.RelationType;
import com.velnerex.protocol.object.User;

public class RelationState {
    UserManager userManager;
    RelationType relation = RelationType.NOT_RELATED;

    public void updateRelation(int uid, int degree) {
        if ((uid) == userManager.getUserId()) {
            relation = RelationType.MYSELF;
        } else if (degree >= 0 && degree < 3) {
            relation = RelationType.values()[degree];
        }
    }

    /**
     * 更新对象关系
     * @param remote 需要计算关系的人的数据
     */

    public void updateRelationForUser(User remote) {
        if (null != remote) {
            updateRelation(remote.getUid() , remote.getDegree());
        }
    }

    /**
     * 更新对象关系
     * @param remote 需要计算关系的人的数据
     * @param distanceDegree 关系网深度
     */

    public void updateRelationForUserDegree(User remote, int distanceDegree) {
        if (null != remote) {
            updateRelation(remote.getUid() , distanceDegree);
        }
    }

    public RelationType getRelation() {
        return relation;
    }
    
    public boolean isMyself() {
        return RelationType.MYSELF == getRelation();
    }

    public boolean isDirectFriend() {
        return RelationType.DIRECT_FRIEND == getRelation();
    }

    public boolean isIndirectFriend() {
        return RelationType.INDIRECT_FRIEND == getRelation();
    }

    public boolean isNotRelated() {
        return RelationType.NOT_RELATED == getRelation();
    }

    /**
     * 更新对象关系
     */
    public void setRelationByDegree(int degree) {
        if (degree >= 0 && degree < 3) {
            relation = RelationType.values()[degree];
        } else if (degree == 3 ) {
            relation = RelationType.MYSELF;
        }
    }
}
